package cn.org.bjca.sdk.core.net;

import cn.org.bjca.sdk.core.net.model.HttpResponse2;

/**
 * Description: 网络请求回调
 */
public interface RequestCallback {
	/**
	 * [ 成功回调 ]
	 * @param resp  返回的数据
	 */
	public void onSuccess(HttpResponse2 resp);

	/**
	 * [ 失败回调 ]
	 * @param resp  返回的数据
	 */
	public void onFailure(HttpResponse2 resp);
}
