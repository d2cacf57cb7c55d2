/*
 * Shows shop invoices in a RecyclerView. Each row shows the invoice number, amount, kind, issue
 * date and order numbers, plus a link that fetches the invoice's PDF address. Clicking the link
 * calls the invoice URL API with the invoice code, number and first order number. The result opens
 * the PDF web view or shows a toast. The adapter keeps its own context and list, and the context
 * must be a BaseActivity for toasts and navigation.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ebusiness.ui.webview.InvoicePdfwebViewActivity;
import com.torvarel.yaoyi.model.InvoiceUrl;
import com.torvarel.yaoyi.model.ShopInvoiceTemplateYaoyi;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopInvoiceListAdapter extends RecyclerView.Adapter<ShopInvoiceListAdapter.ShopInvoiceViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until data is given.
     */
    private List<ShopInvoiceTemplateYaoyi> mDataList = new ArrayList<>();

    public ShopInvoiceListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy.
     */
    public ShopInvoiceListAdapter(Context context, List<ShopInvoiceTemplateYaoyi> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * Only swaps the list reference; nothing here tells the RecyclerView to redraw.
     */
    public void setDataList(List<ShopInvoiceTemplateYaoyi> dataList) {
        mDataList = dataList;
    }

    @Override
    public ShopInvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopInvoiceViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.layout_item_shop_invoice_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopInvoiceViewHolder holder, int position) {
        final ShopInvoiceTemplateYaoyi shopInvoiceTemplate = mDataList.get(position);
        holder.tvNumber.setText(shopInvoiceTemplate.number);
        // The amount colour and both texts are reset first because holders are reused. A kind
        // other than 0 or 1 then leaves type and amount blank.
        holder.tvAmount.setTextColor(Color.parseColor("#ff0000"));
        holder.tvAmount.setText("");
        holder.tvType.setText("");
        // Kind 0 shows the blue invoice label in grey with formatMoney; kind 1 shows the red
        // invoice label in red with formatMinusMoney.
        switch (shopInvoiceTemplate.kind) {
            case 0:
                holder.tvType.setText(R.string.blue_invoice);
                holder.tvType.setTextColor(Color.parseColor("#666666"));
                holder.tvAmount.setText(BaseUtil.formatMoney(shopInvoiceTemplate.amount));
                break;
            case 1:
                holder.tvType.setText(R.string.red_invoice);
                holder.tvType.setTextColor(Color.parseColor("#ff0000"));
                holder.tvAmount.setText(BaseUtil.formatMinusMoney(shopInvoiceTemplate.amount));
                break;
        }
        // issueDate is an ISO 8601 string, shown as year-month-day only.
        holder.tvDate.setText(BaseUtil.formatISO8601DateString(shopInvoiceTemplate.issueDate, "yyyy-MM-dd"));
        holder.tvOrderNo.setText(shopInvoiceTemplate.orderNo);
        setCheckInvoiceOnClickListener(holder.tvCheckInvoice, shopInvoiceTemplate);
    }

    /**
     * A fresh listener is set on each bind so that a click uses this row's current invoice.
     */
    void setCheckInvoiceOnClickListener(TextView tv_check_invoice, final ShopInvoiceTemplateYaoyi shopInvoiceTemplate) {
        tv_check_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orderNo may hold several numbers separated by commas, and only the first is
                // sent: "A1,B2" sends "A1".
                API.getInstance(mContext)
                        .invoice_getInvoiceUrl(shopInvoiceTemplate.code, shopInvoiceTemplate.number,
                                shopInvoiceTemplate.orderNo.split(",")[0], new API.ResponseListener() {

                    @Override
                    public void onResponse(Result result) {
                        // On a success code the data is parsed as InvoiceUrl. A null result shows
                        // the no-service toast; otherwise the PDF view opens with the url under
                        // "invoicePdf". Any other code shows the server's message.
                        if (result.code == result.OK) {
                            InvoiceUrl invoiceUrl = JSON.parseObject(result.data, InvoiceUrl.class);
                            if (invoiceUrl == null) {
                                ((BaseActivity) mContext).makeToast(mContext.getResources()
                                        .getString(R.string.text_no_invoice_service));
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("invoicePdf", invoiceUrl.url);
                                ((BaseActivity) mContext).ToActivity(intent, InvoicePdfwebViewActivity.class, false);
                            }
                        } else {
                            ((BaseActivity) mContext).makeToast(result.message);
                        }
                    }

                    // Request errors are shown to the user as a toast with the error text.
                    @Override
                    public void onErrorResponse(String error) {
                        ((BaseActivity) mContext).makeToast(error);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds the six row text views, looked up once when the holder is created so each bind skips
     * findViewById.
     */
    class ShopInvoiceViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumber, tvAmount, tvType, tvDate, tvOrderNo, tvCheckInvoice;

        public ShopInvoiceViewHolder(View itemView) {
            super(itemView);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            tvCheckInvoice = (TextView) itemView.findViewById(R.id.tv_check_invoice);
        }
    }
}
