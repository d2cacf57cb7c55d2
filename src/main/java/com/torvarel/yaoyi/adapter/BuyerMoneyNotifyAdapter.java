/*
 * Fills list rows for buyer money messages: injectItemResId and injectViewHolder supply the row
 * layout and its holder, and getItemView copies one BuyerMoneyTemplateYaoyi item into that holder.
 * Each row shows the title, the message time, the formatted amount, a payment label and the detail
 * lines. The payment label comes from the message triggers in the app configuration, which is
 * parsed once when the adapter is created and then used for every row.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.AppConfig;
import com.torvarel.yaoyi.model.BuyerMoneyTemplateYaoyi;
import com.torvarel.yaoyi.model.MonetaryMessageTrigger;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.List;

/**
 * 买家资金消息
 */

public class BuyerMoneyNotifyAdapter extends YaoyiBaseAdapter {
    //消息配置
    AppConfig appConfig = JSON.parseObject(AppUtil.getAppConfig(), AppConfig.class);

    public BuyerMoneyNotifyAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_buyer_money_notify_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        // Both casts assume the holder came from injectViewHolder and the list holds only
        // BuyerMoneyTemplateYaoyi items.
        ViewHolder holder = (ViewHolder) viewHolder;
        BuyerMoneyTemplateYaoyi bMoneyTemplate = (BuyerMoneyTemplateYaoyi) getItem(position);

        holder.tvTitle.setText(bMoneyTemplate.title);
        // The pattern gives month and day followed by 24-hour hour and minute.
        holder.tvTime.setText(BaseUtil.formatDate(bMoneyTemplate.msgTime , "MM\u6708dd\u65e5 HH:mm"));
        holder.tvOrderAmount.setText(BaseUtil.formatMoney(bMoneyTemplate.amount));
        // The label depends only on triggerId, so rows that share a trigger share a label.
        holder.tvPayType.setText(getPayType(bMoneyTemplate.triggerId));
        buildContent(bMoneyTemplate, holder.tvContent);
        return convertView;
    }

    /**
     * Scans the configured monetary triggers in order and returns amountNameForBuyer of the first
     * whose id equals triggerId; for example, with triggers 1 and 3 and triggerId 3 it returns
     * trigger 3's name. With no config, a null or empty list, or no match, it returns the
     * text_pay_amount string.
     */
    private String getPayType(int triggerId) {
        if (appConfig != null) {
            List<MonetaryMessageTrigger> list = appConfig.messageTrigger.monetaryMessageTriggerList;
            if (list != null && !list.isEmpty()) {
                for (MonetaryMessageTrigger messageTrigger : list) {
                    if (messageTrigger.id == triggerId) {
                        return messageTrigger.amountNameForBuyer;
                    }
                }
            }
        }
        // This default is also what every row gets when the configuration could not be parsed into
        // an object.
        return mContext.getResources().getString(R.string.text_pay_amount);
    }

    /**
     * Joins detailArray with newlines, with none after the last entry; for example ["a", "b"]
     * gives "a\nb" and a one-entry list gives just that entry. When detailArray is null the text
     * is emptied, so a recycled row does not keep its earlier content.
     */
    private void buildContent(BuyerMoneyTemplateYaoyi bMoneyTemplate, TextView tvContent) {
        StringBuffer sb = new StringBuffer();
        List<String> details = bMoneyTemplate.detailArray;
        if (details != null) {
            for (int i = 0; i < details.size(); i++) {
                String detail = details.get(i);
                sb.append(detail);
                if(i != details.size() -1 ) {
                    sb.append("\n");
                }
            }
        }
        tvContent.setText(sb.toString());
    }

    /**
     * Holds the five text views of one row; the annotated fields are filled when the holder is
     * constructed.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_pay_type)
        TextView tvPayType;
        @Bind(R.id.tv_order_amount)
        TextView tvOrderAmount;
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            // Binds the annotated fields to views found inside the row's root view.
            ButterKnife.bind(this, view);
        }
    }
}
