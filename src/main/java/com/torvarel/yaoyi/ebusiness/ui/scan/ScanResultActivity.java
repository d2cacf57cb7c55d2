/*
 * Either starts a barcode scan or loads a product's SKU list, depending on the action_type extra.
 * Scans go through BarcodeScanBuilder with a decode hook that answers empty or out-of-range
 * numeric codes with a dialog whose confirm restarts the camera. Scan results come back in
 * onActivityResult, where numeric codes open the search page, other codes go to RouterUtil, and
 * the activity then finishes. Product lookups pass the list, text views, progress dialog and cart
 * badge to ScanListPresenter. The cart badge count is requested again on every resume.
 */
package com.torvarel.yaoyi.ebusiness.ui.scan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.appbase.presenter.IDragListViewPresenter;
import com.torvarel.appbase.router.RouterUtil;
import com.torvarel.appbase.views.AppAlertDialog;
import com.torvarel.appbase.views.NoDataLayout;
import com.torvarel.barcode.BarcodeScanBuilder;
import com.torvarel.barcode.CaptureActivity;
import com.torvarel.barcode.CustomHandleDecodeResultConditionListener;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.ebusiness.R;
import com.torvarel.yaoyi.ebusiness.adapter.ScanResultAdapter;
import com.torvarel.yaoyi.ebusiness.presenter.ScanListPresenter;
import com.torvarel.yaoyi.ebusiness.ui.webview.CalendarWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.CartWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.SearchWebViewActivity;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.BaseStockActivity;
import com.torvarel.yaoyi.ebusiness.views.CustomBadgeLayout;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.EResult;
import com.torvarel.yaoyibaseLib.common.EResultStatus;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class ScanResultActivity extends BaseStockActivity {
	private TextView tvTitleName;
	private TextView tvProductName;
	private TextView tvProducerName;
	private TextView tvSpecification;
	private NoDataLayout noDataLayout;
	private DragListView listView;
	private LinearLayout productDetailLayout;
	private String actionType;
	private CustomBadgeLayout cartLayout;
	private AppAlertDialog dialog;
	private TextView tvTitleMore;

	/**
	 * Passed to builder.start and matched again in onActivityResult.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;// 二维码扫

	@Override
	public int setUpView() {
		return R.layout.activity_ebusiness_scan;
	}

	@Override
	public void initView() {
		tvTitleName = ((TextView) findViewById(R.id.tv_title_name));
		cartLayout = (CustomBadgeLayout) findViewById(R.id.layout_cart);
		tvProductName = ((TextView) findViewById(R.id.app_scan_medical_product_name));
		tvProducerName = ((TextView) findViewById(R.id.app_scan_medical_producer_name));
		tvSpecification = ((TextView) findViewById(R.id.app_scan_medical_specification));
		noDataLayout = ((NoDataLayout) findViewById(R.id.app_scan_layout_no_data));
		productDetailLayout = ((LinearLayout) findViewById(R.id.app_scan_layout_product_detail));
		listView = (DragListView) findViewById(R.id.app_scan_medical_sku_list);
		// Pull-to-refresh is turned off on the SKU list.
		listView.setPullRefreshEnable(false);
		cartLayout.setOnClickListener(this);
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		actionType = getIntent().getStringExtra("action_type");
		String strProductId = getIntent().getStringExtra("productId");
		// An empty or unrecognised action_type leaves the screen idle, neither scanning nor
		// loading.
		if (StringUtil.isEmpty(actionType)) {
		} else {
			switch (actionType) {
			case "type_scan":
				toScanActivity();
				break;
			case "type_search":
				// Type 2 and the productId extra go to ScanListPresenter unchanged.
				doRequestSKUListAction(2, strProductId);
				break;

			default:
				break;
			}
		}
	}

	private void toScanActivity() {
		BarcodeScanBuilder builder = new BarcodeScanBuilder(this);
		builder.setHandleDecodeListener(new CustomHandleDecodeResultConditionListener() {
			@Override
			public boolean handleDecode(final CaptureActivity captureActivity, String resultString) {
				boolean result = false;
				if (StringUtil.isEmpty(resultString)) {
					showDialog(captureActivity, getResources().getString(R.string.scan_dialog_title),
							getResources().getString(R.string.scan_exception), "",
							getResources().getString(R.string.scan_text_confirm), new OnConfirmClickListener() {
								@Override
								public void onConfirmClick() {
									captureActivity.restartCamera();
								}
							});
					result = true;
				} else if (!isValidBarcode(resultString)) {
					showDialog(captureActivity, getResources().getString(R.string.scan_dialog_title),
							getResources().getString(R.string.scan_code_without_range, resultString), "",
							getResources().getString(R.string.scan_text_confirm), new OnConfirmClickListener() {
								@Override
								public void onConfirmClick() {
									captureActivity.restartCamera();
								}
							});
					result = true;
				}
				return result;
			}
		});
		builder.start(SCANNIN_GREQUEST_CODE);
	}

	void showDialog(Context context, String title, String msg, String cancelText, String confirmText,
			OnConfirmClickListener onConfirmClickListener) {
		// A dialog is built only when none exists or the current one is hidden, so a second call
		// while one is showing does nothing and its listener is never run.
		if (null == dialog || !dialog.isShowing()) {
			dialog = new AppAlertDialog(context, title, msg, cancelText, confirmText);
			dialog.setOnAppDialogClickListener(new AppAlertDialog.OnAppDialogClickListener() {
				@Override
				public void onConfirm() {
					onConfirmClickListener.onConfirmClick();
					dialog.dismiss();
				}

				@Override
				public void onCancel() {
					// Cancel closes this activity as well as the dialog.
					finish();
					dialog.dismiss();
				}
			});
			// With both flags off, the dialog can only be closed through its confirm or cancel
			// button.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	/**
	 * 验证条形码是否在限定的范围
	 * 
	 * @param resultString
	 *            传入的条形码字符
	 * @return 是否在限定的条形码范围，true为是，false为否
	 */
	private boolean isValidBarcode(String resultString) {
		// Only numeric strings are checked, and they must have 8, 13 or 14 digits. For example,
		// "12345" (5 digits) is rejected, while "ABC123" is not numeric and passes.
		boolean isValidBarCode = true;
		if (BaseUtil.isNumeric(resultString)) {
			// 只验证数字类型的
			if (resultString.length() == 8 || resultString.length() == 13 || resultString.length() == 14) {
			} else {
				isValidBarCode = false;
			}
		}
		return isValidBarCode;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the cart badge each time the screen returns to the foreground, such as after
		// coming back from the cart page.
		doGetCartCountAction();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			// Any result other than RESULT_OK, such as leaving the scanner without a code, closes
			// this screen.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				String barcode = bundle.getString("result");
				L.i(getTag(), "扫码结果：" + barcode);
				// Numeric codes are searched as product codes; anything else is handed to
				// RouterUtil as a link, and this activity then finishes.
				if (BaseUtil.isNumeric(barcode)) {
					jump2SearchWebView(barcode);
				} else {
					RouterUtil.handleUrl(this, barcode);
					finish();
				}
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.layout_cart) {
			// 购物车页面
			ToActivity(CartWebViewActivity.class, false);
		}
	}

	private void doRequestSKUListAction(int type, String uniString) {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.app_ebusiness_scan_loading_goods_info));
		progressDialog.show();
		// The progress dialog is shown here and then passed to the presenter together with the
		// other views before fetchData runs.
		IDragListViewPresenter presenter = new ScanListPresenter(this, API.getInstance(this), type, uniString);
		presenter.setListView(listView);
		presenter.setAdapter(ScanResultAdapter.class);
		presenter.setViews(tvTitleName, tvProductName, tvProducerName, tvSpecification, noDataLayout,
				productDetailLayout, progressDialog, cartLayout);
		presenter.fetchData();
	}

	private void jump2CalendarWebView(String barcode) {
		Intent intent = new Intent();
		intent.putExtra("calendarUrl", barcode);
		ToActivity(intent, CalendarWebViewActivity.class, false);
		finish();
	}

	private void jump2PrescriptionInformation(String barcode) {
		Intent mIntent = new Intent();
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		StringBuilder sb = new StringBuilder();
		String recipeId = sb.append(barcode).delete(0, 43).toString();
		mIntent.putExtra("recipeId", recipeId);
		mIntent.setClassName("com.torvarel.yaoyi", "com.torvarel.yaoyi.ui.airdrugstore.PrescriptionInformationActivity");
		startActivity(mIntent);
		finish();
	}

	private void jump2SearchWebView(String barcode) {
		Intent intent = new Intent();
		intent.putExtra("type", "scan");
		intent.putExtra("keyword", barcode);
		ToActivity(intent, SearchWebViewActivity.class, false);
		// Finishing right after the launch keeps this screen out of the back stack.
		finish();
	}

	public void doGetCartCountAction() {
		API.getInstance(this).ebusiness_cartCount(uid, new API.ResponseListener() {
			@Override
			public void onResponse(Result result) {
				// Only EResult responses are parsed; any other Result type leaves the badge
				// untouched.
				if (result instanceof EResult) {
					EResult eResult = (EResult) result;
					parseGetCartCountResult(eResult);
				}
			}

			@Override
			public void onErrorResponse(String error) {

			}
		});
	}

	private void parseGetCartCountResult(EResult result) {
		int count = 0;
		// The badge changes only on a Success status with a non-empty data array, and the count is
		// read from the first element's CartCount key.
		if (result.Status.equals(EResultStatus.Success.toString())) {
			JSONArray arrayResult = JSON.parseArray(result.data);
			if (null != arrayResult && arrayResult.size() > 0) {
				JSONObject cartCountObject = arrayResult.getJSONObject(0);
				if (cartCountObject.containsKey("CartCount")) {
					count = cartCountObject.getIntValue("CartCount");
				}
				// Counts from 1 to 999 show as digits, and a count of 1200 shows the "more" symbol
				// string instead. Zero, including a missing CartCount key, hides the badge, while
				// a negative count leaves it unchanged.
				if (count > 0) {
					if (count <= 999) {
						cartLayout.showNum(String.valueOf(count));
					} else {
						cartLayout.showNum(getResources().getString(R.string.app_ebusiness_symbol_more));
					}
				} else if (count == 0) {
					cartLayout.hideTips();
				}
			}
		}
	}

	/**
	 * Run by showDialog when its confirm button is pressed, before the dialog is dismissed.
	 */
	interface OnConfirmClickListener {
		void onConfirmClick();
	}

}
