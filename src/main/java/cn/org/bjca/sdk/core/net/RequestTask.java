package cn.org.bjca.sdk.core.net;

import android.os.AsyncTask;

import cn.org.bjca.sdk.core.manage.ClientInfoManager;
import cn.org.bjca.sdk.core.net.model.HttpResponse2;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: Http请求调用封装类
 */
public class RequestTask extends AsyncTask{

    private RequestCallback     listener         = null;

    private String              url              = null;

    private Map<String, String> params           = null;

    /**
     * Selects the request: 0 is a GET with a query string, 1 a GET whose query string holds the
     * fields of a JSON object, 2 a form POST, 3 a JSON POST. Any other value sends nothing.
     */
    private int                 type             = 0;

    private Map<String, String> headers          = new HashMap<String, String>();

    /**
     * 构造器
     * @param type 请求类型
     * @param url 请求地址
     * @param params 请求参数
     * @param listener 结果回调
     */
    public RequestTask(int type, String url, Map<String, String> params, RequestCallback listener) {
        super();
        this.listener = listener;
        this.url = url;
        this.params = params;
        this.type = type;
    }

    @Override
	protected Object doInBackground(Object[] params) {
		// The execute arguments are not used; the request is built only from the fields set in the
		// constructor.
		return doRequest();
	}

	@Override
	protected void onPostExecute(Object result) {
		this.dispatchResult((HttpResponse2)result);
	}

    /**
     * 网络请求
     */
    protected HttpResponse2 doRequest(Void... params) {
        HttpResponse2 res = new HttpResponse2();

        // Common headers are fetched again on the worker thread for every run, replacing the
        // initial empty map.
        headers = ClientInfoManager.getCommonHeaders();

        try {
            switch (type) {
            // http格式的get请求
                case 0:
                    res = HttpRequest.get(url, this.params, headers);
                    break;
                // http/json格式的get请求
                case 1:
                    res = HttpRequest.getWithJson(url, this.params, headers);
                    break;
                // http格式的post请求
                case 2:
                    res = HttpRequest.post(url, this.params, headers);
                    break;
                // http/json格式的post请求
                case 3:
                    res = HttpRequest.postWithJson(url, this.params, headers);
                    break;
            }
        }catch(Exception e) {
            // On any exception res keeps its default instance, whose status code is 0, so the
            // listener gets onFailure.
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 返回执行结果，并根据HttpStatus状态回调对应的方法
     * @param res 请求结果
     */
    protected void dispatchResult(HttpResponse2 res) {
        super.onPostExecute(res);
        if (listener != null) {
            // Only 200 counts as success. Any other code, including 0, goes to onFailure.
            if(res.getStatusCode() == 200) {
                listener.onSuccess(res);
            } else {
                listener.onFailure(res);
            }
        }
    }

}
