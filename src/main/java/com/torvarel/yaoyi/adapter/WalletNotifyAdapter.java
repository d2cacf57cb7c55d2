/*
 * Renders wallet notification rows from WalletTemplateYaoyi items. Each row shows the title, the
 * formatted time, the formatted amount, the amount name, and a multi-line content block built from
 * the item's detail lines. The base adapter inflates the layout from injectItemResId, makes the
 * holder through injectViewHolder, and passes both to getItemView.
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
import com.torvarel.yaoyi.model.WalletTemplateYaoyi;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.List;

public class WalletNotifyAdapter extends YaoyiBaseAdapter {
    /**
     * Parsed once per adapter, in the constructor, from the app config JSON string.
     */
    AppConfig appConfig;

    public WalletNotifyAdapter(Context context, List<? extends Parcelable> datas) {
        super(context, datas);
        // Every construction re-reads AppUtil.getAppConfig() and parses it with fastjson into a
        // fresh AppConfig.
        appConfig = JSON.parseObject(AppUtil.getAppConfig(), AppConfig.class);
    }

    @Override
    public BaseViewHolder injectViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_buyer_money_notify_list;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder baseViewHolder) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        // The cast assumes every data element is a WalletTemplateYaoyi. Every view is rewritten on
        // each call, so a recycled row keeps nothing from the item it held before.
        WalletTemplateYaoyi walletTemplate = (WalletTemplateYaoyi) getItem(position);
        viewHolder.tvTitle.setText(walletTemplate.title);
        viewHolder.tvTime.setText(BaseUtil.formatDate(walletTemplate.msgTime, "MM月dd日 HH:mm"));
        viewHolder.tvOrderAmount.setText(BaseUtil.formatMoney(walletTemplate.amount));
        viewHolder.tvPayType.setText(walletTemplate.amountName);
        buildContent(walletTemplate, viewHolder.tvContent);
        return convertView;
    }

    /**
     * Joins detailArray with newlines, e.g. ["a","b"] gives "a\nb", and an empty or null list
     * gives "".
     */
    private void buildContent(WalletTemplateYaoyi walletTemplate, TextView tvContent){
        StringBuffer sb = new StringBuffer();
        List<String> details = walletTemplate.detailArray;
        if(details != null){
            for(int i = 0; i < details.size(); i++){
                String str = details.get(i);
                sb.append(str);
                // Comparing i with the last index puts a newline between lines but never after the
                // final one, so three details give two newlines.
                if(i != details.size() -1) sb.append("\n");
            }
        }
        // The text is set even when details is null, which clears any content left over from a
        // recycled row.
        tvContent.setText(sb.toString());
    }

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
            ButterKnife.bind(this, view);
        }
    }
}
