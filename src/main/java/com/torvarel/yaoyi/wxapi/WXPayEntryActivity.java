/*
 * Receives the callbacks that the WeChat SDK delivers to this activity, both when it is created
 * and when a new intent reaches it while it is on top, and hands them to onResp through
 * IWXAPI.handleIntent. For a response of type 5, it stores the error code in
 * WXUtil.sWechatPayStatus, copies the whole response into a Bundle, sends it as a local broadcast
 * under the extra "wx_pay_result", and closes the activity. Any other response leaves the screen
 * open.
 */
package com.torvarel.yaoyi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ebusiness.ui.pay.WXUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";
	private LocalBroadcastManager localBroadcastManager;
	private IWXAPI mApi;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_pay_success);
        localBroadcastManager=LocalBroadcastManager.getInstance(this);
        mApi = WXAPIFactory.createWXAPI(this,getString(R.string.wechat_app_id));
        mApi.handleIntent(getIntent(),this);
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent() calls return this newer intent instead of the one that
		// created the activity.
		setIntent(intent);
        mApi.handleIntent(intent, this);
	}
    
    @Override
	public void onReq(BaseReq req) {
    	
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i(TAG, "onPayFinish, errCode = " + resp.errCode +", errStr = " + resp.errStr + " type:" + resp.getType());

		// 5: pay response type
		if(resp.getType() == 5){
			WXUtil.sWechatPayStatus = resp.errCode;
			Bundle bundle = new Bundle();  
			resp.toBundle(bundle);
			Intent mIntent = new Intent("com.yslei.wx.pay.broadcast"); 
			mIntent.putExtra("wx_pay_result", bundle);
			localBroadcastManager.sendBroadcast(mIntent);
			finish();
		}
	}
	
}
