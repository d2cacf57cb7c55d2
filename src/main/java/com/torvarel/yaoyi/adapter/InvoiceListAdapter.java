/*
 * Lists invoices in a RecyclerView: each row shows the invoice number, amount with a blue or red
 * label, creation date, and a button that looks up the invoice's PDF URL and opens it in
 * InvoicePdfwebViewActivity. onBindViewHolder fills a holder from mDataList and attaches a fresh
 * button listener through setCheckInvoiceListener. setDataList only swaps the list reference and
 * does not notify the adapter, so callers must notify it for rows to refresh. Results are shown
 * with BaseActivity toasts and navigation, so mContext must be a BaseActivity.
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
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ebusiness.ui.webview.InvoicePdfwebViewActivity;
import com.torvarel.yaoyi.model.Invoice;
import com.torvarel.yaoyi.model.InvoiceUrl;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：发票列表适配器
 */
public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceListViewHolder> {

    private Context mContext;
    /**
     * Starts empty so getItemCount is 0 before data arrives; both setters keep the given list
     * itself, and a null list makes getItemCount throw.
     */
    private List<Invoice> mDataList = new ArrayList<Invoice>();

    public InvoiceListAdapter(Context context) {
        mContext = context;
    }

    public InvoiceListAdapter(Context context, List<Invoice> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public void setDataList(List<Invoice> dataList) {
        this.mDataList = dataList;
    }

    /**
     * 查看发票按钮事件
     */
    void setCheckInvoiceListener(final TextView checkInvoice, final Invoice invoice) {
        checkInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled while the lookup runs so repeated taps do not start
                // parallel requests. It is enabled again once the lookup has finished, so the
                // invoice can be opened again after returning from the viewer.
                checkInvoice.setClickable(false);

                API.getInstance(mContext).invoice_getInvoiceUrl(
                        invoice.invoiceCode,
                        invoice.invoiceNo,
                        invoice.orderNo,
                        new API.ResponseListener() {
                            @Override
                            public void onResponse(Result result) {
                                // On success the data string is parsed as an InvoiceUrl JSON
                                // object and its url is passed to the viewer as the "invoicePdf"
                                // extra.
                                if (result.code == result.OK) {
                                    InvoiceUrl invoiceUrl = JSON.parseObject(result.data, InvoiceUrl.class);
                                    Intent intent = new Intent();
                                    intent.putExtra("invoicePdf", invoiceUrl.url);
                                    ((BaseActivity) mContext).ToActivity(intent, InvoicePdfwebViewActivity.class, false);
                                    checkInvoice.setClickable(true);
                                    // Success is logged as resultCode=-1 and failure as
                                    // resultCode=0, for invoice number 123
                                    // "resultCode=-1&eInvoiceNumber=123".
                                    StatisticsManager.onClick(mContext, "eInvoiceDetail", "", "clickInvoiceDetail", "resultCode=-1&" + "eInvoiceNumber=" + invoice.invoiceNo);
                                } else {
                                    ((BaseActivity) mContext).makeToast(result.message);
                                    checkInvoice.setClickable(true);
                                    StatisticsManager.onClick(mContext, "eInvoiceDetail", "", "clickInvoiceDetail", "resultCode=0&" + "eInvoiceNumber=" + invoice.invoiceNo);
                                }
                            }

                            // An error re-enables the button and shows the message but records no
                            // statistic.
                            @Override
                            public void onErrorResponse(String error) {
                                ((BaseActivity) mContext).makeToast(error);
                                checkInvoice.setClickable(true);
                            }
                        }
                );
            }
        });
    }

    @Override
    public InvoiceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new InvoiceListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_invoice_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(InvoiceListViewHolder holder, int position) {
        Invoice invoice = mDataList.get(position);
        holder.tvOrder.setText(invoice.invoiceNo);
        // Amount and type are cleared first because holders are recycled; without this a row with
        // an amount of -1 would show the previous invoice's values.
        holder.tvAmount.setText("");
        holder.tvType.setText("");
        // An integer value of -1 means no amount is shown: both labels stay empty and no colours
        // are set. intValue truncates, so -1.5 is also treated as -1.
        if (invoice.invoiceAmount.intValue() != -1) {
            // Type 0 is a blue invoice shown as a plain amount, and type 1 is a red invoice shown
            // as a negative amount. Other types leave the label empty.
            switch (invoice.type) {
                case 0:
                    holder.tvAmount.setText(BaseUtil.formatMoney(invoice.invoiceAmount));
                    holder.tvType.setText(R.string.blue_invoice);
                    holder.tvType.setTextColor(Color.parseColor("#666666"));
                    break;
                case 1:
                    holder.tvAmount.setText(BaseUtil.formatMinusMoney(invoice.invoiceAmount));
                    holder.tvType.setText(R.string.red_invoice);
                    holder.tvType.setTextColor(Color.parseColor("#ff0000"));
                    break;
                default:
                    break;
            }
            // Once an amount exists its text is red for every type, while the type label's colour
            // depends on blue or red.
            holder.tvAmount.setTextColor(Color.parseColor("#ff0000"));
        }

        if (!StringUtil.isEmpty(invoice.createDate)) {
            holder.tvDate.setText(BaseUtil.formatDateString(invoice.createDate, "yyyy-MM-dd"));
        } else {
            holder.tvDate.setText("");
        }

        // A recycled holder may still be disabled by a lookup started for another invoice, so the
        // button is made clickable before the new listener replaces the old one.
        holder.tvCheckInvoice.setClickable(true);
        // 设置查看发票按钮事件
        setCheckInvoiceListener(holder.tvCheckInvoice, invoice);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Views are looked up once per holder, so binding a row does no findViewById calls.
     */
    class InvoiceListViewHolder extends RecyclerView.ViewHolder {

        TextView tvOrder;
        TextView tvAmount;
        TextView tvType;
        TextView tvDate;
        TextView tvCheckInvoice;

        public InvoiceListViewHolder(View itemView) {
            super(itemView);
            tvOrder = (TextView) itemView.findViewById(R.id.tv_order);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvCheckInvoice = (TextView) itemView.findViewById(R.id.tv_check_invoice);
        }
    }
}
