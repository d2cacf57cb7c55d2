/*
 * Lets the user enter an order number and look up its electronic invoices, with a list of
 * invoicing shops below. initView requests the shop list and fills the ListView when the response
 * succeeds. setUpData reads an optional "orderNumber" extra and, when present, fills the field and
 * searches at once. doSearch trims and validates the input, then search opens
 * InvoiceInformationActivity with the parsed result when it holds at least one invoice. Every
 * search response except a transport error is recorded through statisticsClickInformation.
 */
package com.torvarel.yaoyi.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.SearchInvoiceAdapter;
import com.torvarel.yaoyi.model.InvoiceResult;
import com.torvarel.yaoyi.model.Shop;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.DataResult;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

/**
 * SearchInvoiceActivity 开票检索
 *
 */
public class SearchInvoiceActivity extends BaseActivity {
	@Bind(R.id.edt_title_search)
	EditText edtTitleSearch;
	@Bind(R.id.btn_invoice_check)
	Button btnInvoiceCheck;
	@Bind(R.id.listview)
	ListView listView;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * Order number from the intent; when it is non-empty, a successful search also closes this
     * screen.
     */
    String orderNumber;
    private SearchInvoiceAdapter adapter;
	
	@Override
	public int setUpView() {
		return R.layout.activity_search_invoice;
	}

	@Override
	public void initView() {
        // The adapter is attached to the list only after a successful response, so the list stays
        // empty on failure.
        if (adapter == null)
            adapter = new SearchInvoiceAdapter(this);
        API.getInstance(this).invoice_getInvoicingShops(new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result instanceof DataResult) {
                    DataResult dataResult = (DataResult) result;
                    // STATUS 1 marks success, and ENTITY is parsed as a JSON array of Shop; any
                    // other status shows ERROR_MSG as a toast.
                    if (dataResult.STATUS == 1) {
                        List<Shop> shops = JSON.parseArray(dataResult.ENTITY, Shop.class);
                        adapter.setData(shops);
                        listView.setAdapter(adapter);
                        listView.setDividerHeight(0);
                        adapter.notifyDataSetChanged();
                    } else {
                        makeToast(dataResult.ERROR_MSG);
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        });

    }

	@Override
	public void setUpData(Bundle savedInstanceState) {
		orderNumber = getIntent().getStringExtra("orderNumber");
		// The prefilled search runs before the text watcher below is added, so this setText does
		// not reach afterTextChanged.
		if(StringUtil.isNotEmpty(orderNumber)) {
			edtTitleSearch.setText(orderNumber);
			doSearch();
		}
		StatisticsManager.onResume(mContext, "eInvoice","","");
		tvTitleMore.setVisibility(View.INVISIBLE);
		tvTitleName.setText(getResources().getString(R.string.text_check_invoice));
		// The button starts unclickable even when the field was prefilled; it becomes clickable
		// only when an edit leaves non-empty text.
		btnInvoiceCheck.setClickable(false);
		edtTitleSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			 // Empty text only disables the button; non-empty text enables it and also restores
			 // the clickability cleared above.
			 if(StringUtil.isEmpty(s.toString())) {
				 btnInvoiceCheck.setEnabled(false);
			 }else {
					btnInvoiceCheck.setEnabled(true);
					btnInvoiceCheck.setClickable(true);
			 }
			}
		});
		
	}
	
	@OnClick(R.id.btn_invoice_check)
	void doSearch() {
		String orderNumber = edtTitleSearch.getText().toString().trim();
		// Input made only of whitespace trims to empty and is rejected with a toast, so no request
		// is sent.
		if (!isInputValid(orderNumber)) {
			return;
		} 
		search(orderNumber);
	}
	
	/**
	 * 验证输入
	 */
	private boolean isInputValid(String orderNumber) {
		boolean isValid = true;
		if (StringUtil.isEmpty(orderNumber)) {
			makeToast(getResources().getString(R.string.text_input_order_no));
			isValid = false;
		}
		return isValid;
	}

	/**
	 * Logs a click event with the extra string "resultCode=<code>&orderCode=<order>"; search
	 * passes -1 when invoices were found and 0 otherwise.
	 */
	private void statisticsClickInformation(int resultCode, String orderCode) {
		StatisticsManager.onClick(mContext,"eInvoice","","clickInvoice","resultCode="+ resultCode +"&orderCode="+ orderCode+"");
	}
	
	/**
	 * 查询
	 */
	private void search(final String orderNumber) {
		// The parameter shadows the orderNumber field; the field, read as
		// SearchInvoiceActivity.this.orderNumber, decides whether this screen closes after
		// success.
		API.getInstance(this).invoice_searchInvoice(orderNumber, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Only an OK code whose data parses to a result with a non-empty invoices list
                // opens the detail screen. A null result, a null or empty list, or a non-OK code
                // shows a message and logs 0.
                if (result.code == result.OK) {
                    InvoiceResult invoiceResult = JSON.parseObject(result.data, InvoiceResult.class);
                    if (invoiceResult != null) {
                        if (invoiceResult.invoices != null && invoiceResult.invoices.size() > 0) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("invoiceResult", invoiceResult);
                            intent.putExtras(bundle);
                            ToActivity(intent, InvoiceInformationActivity.class, false);
                            statisticsClickInformation(-1, orderNumber);
                            if(StringUtil.isNotEmpty(SearchInvoiceActivity.this.orderNumber)) {
                            	finish();
                            }
                        } else {
                            makeToast(getResources().getString(R.string.text_no_invoice_service));
                            statisticsClickInformation(0, orderNumber);
                        }
                    } else {
                        makeToast(getResources().getString(R.string.text_no_invoice_service));
                        statisticsClickInformation(0, orderNumber);
                    }
                } else {
                    makeToast(result.message);
                    statisticsClickInformation(0, orderNumber);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        }).showDialog(this, R.string.search);
    }
    
   

}
