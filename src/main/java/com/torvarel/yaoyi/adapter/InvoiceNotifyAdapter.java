/*
 * Shows a list of invoice messages, where each row renders one InvoiceTemplateYaoyi into the
 * layout_item_invoice_notify_list layout. injectItemResId and injectViewHolder name the row layout
 * and holder type, and getItemView casts the holder it receives back to ViewHolder. getItemView
 * fills eight text views from the item and wires the check view to checkInvoiceDetail.
 * checkInvoiceDetail logs a click statistic and opens a PDF web view for the invoice URL.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ebusiness.ui.webview.InvoicePdfwebViewActivity;
import com.torvarel.yaoyi.model.InvoiceTemplateYaoyi;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.List;

/**
 * 发票
 */
public class InvoiceNotifyAdapter extends YaoyiBaseAdapter {
    /**
     * datas goes straight to YaoyiBaseAdapter; each element must be an InvoiceTemplateYaoyi, or
     * the cast in getItemView throws ClassCastException.
     */
    public InvoiceNotifyAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_invoice_notify_list;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder)viewHolder;

        final InvoiceTemplateYaoyi invoiceTemplate = (InvoiceTemplateYaoyi)getItem(position);

        holder.tvTitle.setText(mContext.getResources().getString(R.string.text_receive_invoice, invoiceTemplate.invoiceNo));

        // The pattern gives two-digit month and day followed by 24-hour hour and minute.
        holder.tvTime.setText(BaseUtil.formatDate(invoiceTemplate.msgTime, "MM月dd日 HH:mm"));

        holder.tvInvoiceShop.setText(mContext.getResources().getString(R.string.text_invoice_shop, invoiceTemplate.createShop));

        holder.tvInvoiceOrder.setText(mContext.getResources().getString(R.string.text_invoice_order,invoiceTemplate.invoiceOrderNo));

        holder.tvInvoiceType.setText(mContext.getResources().getString(R.string.text_invoice_type_for_message_flow,invoiceTemplate.type));


        // Any amount above zero, fractions included, uses formatMoney. Zero and negatives take
        // the formatMinusMoney path.
        // invoiceAmount must not be null.
        String amount = mContext.getResources().getString(R.string.text_invoice_amount_for_message_flow,invoiceTemplate.invoiceAmount.doubleValue() > 0?BaseUtil.formatMoney(invoiceTemplate.invoiceAmount):BaseUtil.formatMinusMoney(invoiceTemplate.invoiceAmount));
        // The amount and time strings pass through Html.fromHtml, so any HTML markup in those
        // resource strings is rendered rather than shown literally; the other fields are set as
        // plain text.
        holder.tvInvoiceAmount.setText(Html.fromHtml(amount));

        String invoiceTime = mContext.getResources().getString(R.string.text_invoice_time_for_message_flow,invoiceTemplate.createDate);
        holder.tvInvoiceTime.setText(Html.fromHtml(invoiceTime));

        // A new listener is set on every call, replacing any listener left from an earlier item
        // bound to the same holder, so a click acts on the item currently shown.
        holder.tvCheckInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // invoiceTemplate is declared final so this anonymous listener can capture it.
                checkInvoiceDetail(invoiceTemplate);
            }
        });

        // The views were updated in place through the holder, and convertView is returned exactly
        // as passed in.
        return convertView;
    }

    /**
     * Builds a query-style string: invoiceNo "123", invoiceCode "A" and invoiceOrderNo "9" give
     * "invoiceNumber=123&invoiceCode=A&orderCode=9". Values are appended without escaping, and a
     * null value appears as "null".
     */
    private void checkInvoiceDetail(InvoiceTemplateYaoyi invoice) {
        StringBuilder sb = new StringBuilder();
        sb.append("invoiceNumber").append("=").append(invoice.invoiceNo).append("&");
        sb.append("invoiceCode").append("=").append(invoice.invoiceCode).append("&");
        sb.append("orderCode").append("=").append(invoice.invoiceOrderNo);

        StatisticsManager.onClick(mContext, "messageInvoiceList",
                null, "clickMessageInvoice", sb.toString());

        // 前往发票详情
        Intent intent = new Intent();
        // invoiceURL is sent under the key "invoicePdf". mContext must be a BaseActivity, or the
        // cast on the next line throws ClassCastException.
        intent.putExtra("invoicePdf", invoice.invoiceURL);
        ((BaseActivity)mContext).ToActivity(intent, InvoicePdfwebViewActivity.class, false);
    }

    class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_title)
        TextView tvTitle;

        @Bind(R.id.tv_time)
        TextView tvTime;

        @Bind(R.id.tv_invoice_shop)
        TextView tvInvoiceShop;

        @Bind(R.id.tv_invoice_order)
        TextView tvInvoiceOrder;

        @Bind(R.id.tv_invoice_type)
        TextView tvInvoiceType;

        @Bind(R.id.tv_invoice_amount)
        TextView tvInvoiceAmount;

        @Bind(R.id.tv_invoice_time)
        TextView tvInvoiceTime;

        @Bind(R.id.tv_check_invoice)
        TextView tvCheckInvoice;

        /**
         * Binding in the constructor makes all fields non-null before getItemView reads them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
