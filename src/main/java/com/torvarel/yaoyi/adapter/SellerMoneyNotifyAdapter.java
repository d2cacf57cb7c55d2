/*
 * Shows seller money notifications; each row has a title, the message time, a pay-type label, the
 * formatted amount and a multi-line detail text. The pay-type label is looked up by triggerId in
 * the monetary trigger list of an AppConfig, which the two-argument constructor parses from JSON;
 * if no match is found, a string resource is used instead. getItemView fills the row, while
 * getPayType and buildContent supply the two derived texts.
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
import com.torvarel.yaoyi.model.MonetaryMessageTrigger;
import com.torvarel.yaoyi.model.SellerMoneyTemplateYaoyi;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.List;

public class SellerMoneyNotifyAdapter extends YaoyiBaseAdapter {
    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and every row gets the default pay-type text.
     */
    AppConfig appConfig;

    public SellerMoneyNotifyAdapter(Context context) {
        super(context);
    }

    public SellerMoneyNotifyAdapter(Context ctx,
                                    List<? extends Parcelable> datas) {
        super(ctx, datas);
        appConfig = JSON.parseObject(AppUtil.getAppConfig(), AppConfig.class);

    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_buyer_money_notify_list;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                            BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;

        SellerMoneyTemplateYaoyi sellerMoneyTemplate = (SellerMoneyTemplateYaoyi) getItem(position);

        viewHolder.tvTitle.setText(sellerMoneyTemplate.title);
        // msgTime is formatted as month and day followed by hour:minute, using the Chinese month
        // and day markers in the pattern.
        viewHolder.tvTime.setText(BaseUtil.formatDate(sellerMoneyTemplate.msgTime, "MM月dd日 HH:mm"));
        viewHolder.tvPayType.setText(getPayType(sellerMoneyTemplate.triggerId));
        viewHolder.tvOrderAmount.setText(BaseUtil.formatMoney(sellerMoneyTemplate.amount));
        buildContent(sellerMoneyTemplate, viewHolder.tvContent);
        return convertView;
    }

    /**
     * Returns amountNameForSeller of the first trigger whose id equals triggerId. With triggers 1
     * and 3 configured, triggerId 3 yields the second one's name. triggerId 2, an empty or null
     * list, or a null appConfig all yield text_pay_amount.
     */
    private String getPayType(int triggerId) {
        if (appConfig != null) {
            List<MonetaryMessageTrigger> list = appConfig.messageTrigger.monetaryMessageTriggerList;
            if (list != null && !list.isEmpty()) {
                for (MonetaryMessageTrigger messageTrigger : list) {
                    if (messageTrigger.id == triggerId) {
                        return messageTrigger.amountNameForSeller;
                    }
                }

            }
        }
        return mContext.getResources().getString(R.string.text_pay_amount);


    }

    private void buildContent(SellerMoneyTemplateYaoyi sellerMoneyTemplate, TextView tvContent) {
        // Joins detailArray with newlines and no trailing break: a, b, c becomes three lines, and
        // an empty list leaves the text empty.
        StringBuffer sb = new StringBuffer();
        List<String> details = sellerMoneyTemplate.detailArray;
        for (int i = 0; i < details.size(); i++) {
            String str = details.get(i);
            sb.append(str);
            if (i != details.size() - 1) {
                sb.append("\n");
            }
        }
        tvContent.setText(sb.toString());
    }


    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_title) TextView tvTitle;
        @Bind(R.id.tv_time) TextView tvTime;
        @Bind(R.id.tv_pay_type) TextView tvPayType;
        @Bind(R.id.tv_order_amount) TextView tvOrderAmount;
        @Bind(R.id.tv_content) TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
