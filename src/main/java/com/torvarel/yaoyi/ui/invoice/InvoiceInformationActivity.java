/*
 * Shows an order's invoices as a vertical list, with a header giving the order number, seller,
 * date and amount, and an image footer. The result arrives through the intent in one of two ways.
 * Under "invoiceResult4H5" it is an e-business InvoiceResult, which is converted field by field
 * into the app's own model. Under "invoiceResult" it is already the app's model. setUpData fills
 * the list and header, while onResume only asks the adapter to redraw.
 */
package com.torvarel.yaoyi.ui.invoice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.xpc.gloriousrecyclerview.GloriousRecyclerView;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.InvoiceListAdapter;
import com.torvarel.yaoyi.ebusiness.model.InvoiceResult;
import com.torvarel.yaoyi.model.Invoice;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * InvoiceInformationActivity 发票信息
 *
 */
public class InvoiceInformationActivity extends BaseActivity {
	
	
	@Bind(R.id.tv_title_name)
	TextView tvTitleName;
	@Bind(R.id.tv_title_more)
	TextView tvTitleMore;
	@Bind(R.id.recycler_view)
	GloriousRecyclerView mRecyclerView;
	/**
	 * Created in setUpData only when a result is found; it stays null otherwise, which onResume
	 * checks.
	 */
	private InvoiceListAdapter adapter;

	@Override
	public int setUpView() {
		return R.layout.activity_invoice_information;
	}

	@Override
	public void initView() {
		tvTitleMore.setVisibility(View.INVISIBLE);
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		tvTitleMore.setVisibility(View.INVISIBLE);
		StatisticsManager.onResume(mContext, "eInvoiceDetail","","");
		InvoiceResult invoiceResult4H5 = getIntent().getParcelableExtra("invoiceResult4H5");

		com.torvarel.yaoyi.model.InvoiceResult invoiceResult =null;

		// The H5 extra takes precedence; the plain "invoiceResult" extra is read only when it is
		// absent.
		if(invoiceResult4H5!=null){
				invoiceResult =getInVoiceResultFromH5Intent(invoiceResult4H5);
		}else{
			invoiceResult =getIntent().getParcelableExtra("invoiceResult");
		}

		if (invoiceResult != null) {
			tvTitleName.setText(getResources().getString(R.string.text_invoice_info_resulet));
			if (adapter == null)
				adapter = new InvoiceListAdapter(this);
			List<Invoice> invoices = new ArrayList<>();
			// 配置订单号
			for (int i = 0; i < invoiceResult.invoices.size(); i++) {
				Invoice invoice = invoiceResult.invoices.get(i);
				// The same invoice objects are changed in place, so any orderNo copied from the H5
				// model is overwritten by the result's order number.
				invoice.orderNo = invoiceResult.orderNumber;
				invoices.add(invoice);
			}
			mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
			adapter.setDataList(invoices);
			mRecyclerView.setAdapter(adapter);
			// Inflated against the recycler view with attachToRoot false, so it gets layout params
			// from that parent but is added only through addHeaderView.
			View header = LayoutInflater.from(this).inflate(R.layout.invoice_header, mRecyclerView, false);
			TextView tvOrderNo = (TextView) header.findViewById(R.id.tv_order_no);
			if (StringUtil.isNotEmpty(invoiceResult.orderNumber))
				tvOrderNo.setText(invoiceResult.orderNumber);
			TextView tvShop = (TextView) header.findViewById(R.id.tv_shop);
			if (StringUtil.isNotEmpty(invoiceResult.seller))
				tvShop.setText(invoiceResult.seller);
			TextView tvTime = (TextView) header.findViewById(R.id.tv_time);
			if (StringUtil.isNotEmpty(invoiceResult.date))
				tvTime.setText(BaseUtil.formatDateString(invoiceResult.date, "yyyy-MM-dd"));
			TextView tvAmount = (TextView) header.findViewById(R.id.tv_amount);
			// The amount is compared after intValue, which truncates; 12.5 becomes 12 and is shown
			// in red, while -1 or -1.4 both leave the amount view as laid out.
			if (invoiceResult.amount.intValue() != -1) {
				tvAmount.setText(BaseUtil.formatMoney(invoiceResult.amount));
				tvAmount.setTextColor(Color.parseColor("#ff0000"));
			}
			// Footer image that closes the list; setPadding values are pixels, 10 on the left and
			// bottom.
			ImageView iv_sawtooth_down = new ImageView(this);
			iv_sawtooth_down.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_sawtooth_up));
			iv_sawtooth_down.setPadding(10, 0, 0, 10);
			mRecyclerView.addHeaderView(header);
			mRecyclerView.addFooterView(iv_sawtooth_down);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds new model objects, copying amount, date, provider, order number and seller, plus six
	 * fields of each invoice; any other source field is not carried over.
	 */
	private com.torvarel.yaoyi.model.InvoiceResult getInVoiceResultFromH5Intent(InvoiceResult ynewInvoiceResult) {
		com.torvarel.yaoyi.model.InvoiceResult invoiceResult = new com.torvarel.yaoyi.model.InvoiceResult();
		invoiceResult.amount = ynewInvoiceResult.amount;
		invoiceResult.date = ynewInvoiceResult.date;
		invoiceResult.invoiceProvider = ynewInvoiceResult.invoiceProvider;
		List<Invoice> invoiceList = new ArrayList<>();
		for (com.torvarel.yaoyi.ebusiness.model.Invoice invoice:ynewInvoiceResult.invoices) {
			Invoice invoiceLocal = new Invoice();
			invoiceLocal.createDate=invoice.createDate;
			invoiceLocal.invoiceAmount=invoice.invoiceAmount;
			invoiceLocal.invoiceCode=invoice.invoiceCode;
			invoiceLocal.invoiceNo=invoice.invoiceNo;
			invoiceLocal.orderNo=invoice.orderNo;
			invoiceLocal.type=invoice.type;
			invoiceList.add(invoiceLocal);
		}
		invoiceResult.invoices = invoiceList;
		invoiceResult.orderNumber = ynewInvoiceResult.orderNumber;
		invoiceResult.seller = ynewInvoiceResult.seller;
		return  invoiceResult;
	}

	/**
	 * Only redraws the existing list on return to this screen; nothing is read from the intent
	 * again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
}
