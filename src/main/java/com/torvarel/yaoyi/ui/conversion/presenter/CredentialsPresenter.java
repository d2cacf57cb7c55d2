/*
 * Handles the detail tap on a credential notification: it either shows a short toast naming the
 * buyer, or opens AptitudeListActivity for the seller's shop.
 */
package com.torvarel.yaoyi.ui.conversion.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.CredentialNotifyTemplate;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.aptitudeexchange.AptitudeListActivity;

public class CredentialsPresenter {

	/**
	 * 查看证件的详情点击
	 * 
	 * @param view
	 * @param template
	 */
	public static void onCheckDetailClick(View view, CredentialNotifyTemplate template) {
		Context context = view.getContext();
		// Only when the id from AppUtil equals the template's buyerId does the screen open;
		// otherwise buyerName is formatted into the text_please_switch_organ string and nothing
		// starts.
		if (AppUtil.getYPZDWUID() != template.buyerId) {

			Toast.makeText(context, context.getResources().getString(R.string.text_please_switch_organ, template.buyerName), Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("shopName", template.shopName);
			intent.putExtra("auditState", template.auditState);
			// The seller's id travels under the key "shopId", next to shopName and auditState.
			intent.putExtra("shopId", template.sellerId);
			intent.setClass(context, AptitudeListActivity.class);
			context.startActivity(intent);
		}
	}
}
