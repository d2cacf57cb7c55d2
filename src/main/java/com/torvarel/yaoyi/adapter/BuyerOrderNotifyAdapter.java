/*
 * Fills list rows for buyer order messages: date and time, title, subtitle, plus a text colour and
 * icon chosen from the order trigger settings in the app configuration. The configuration is read
 * and parsed once in the constructor. If the stored string is empty, appConfig stays null and
 * setStateViews returns without touching the colour or icon, so those views keep whatever they
 * last showed.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.AppConfig;
import com.torvarel.yaoyi.model.BuyerOrderTemplateYaoyi;
import com.torvarel.yaoyi.model.OrderMessageTrigger;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

public class BuyerOrderNotifyAdapter extends YaoyiBaseAdapter {
    /**
     * Null when the stored configuration string is empty; otherwise the parsed object used by
     * setStateViews for every row.
     */
    private AppConfig appConfig;

    public BuyerOrderNotifyAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
        String config = AppUtil.getAppConfig();
        // Parsing only a non-empty string keeps an empty configuration from being handed to
        // JSON.parseObject.
        appConfig = !StringUtil.isEmpty(config) ? JSON.parseObject(config, AppConfig.class) : null;
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_buyer_order_notify_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        BuyerOrderTemplateYaoyi orderTemplate = (BuyerOrderTemplateYaoyi) getItem(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // The same msgTime is split across two views, for example "2019.03.05" in tvYear and
        // "14:30" in tvHour.
        holder.tvYear.setText(BaseUtil.formatDate(orderTemplate.msgTime, "yyyy.MM.dd"));
        holder.tvHour.setText(BaseUtil.formatDate(orderTemplate.msgTime, "HH:mm"));
        holder.tvState.setText(orderTemplate.title);
        holder.tvStateDetail.setText(orderTemplate.subtitle);
        // Runs after the title is set, so only the colour and icon of tvState change here, not its
        // text.
        setStateViews(orderTemplate, holder.tvState, holder.ivState);
        return convertView;
    }

    /**
     * 设置状态相关
     *
     * @param tvState 显示信息
     * @param ivState 图标
     */
    private void setStateViews(BuyerOrderTemplateYaoyi orderTemplate, TextView tvState, ImageView ivState) {
        if (appConfig == null) {
            return;
        }
        List<OrderMessageTrigger> orderMessageTriggers = appConfig.messageTrigger.orderMessageTriggerList;
        // Black text and a gray dot are the defaults when no trigger matches or the matching
        // trigger's colour index is not 1, 2 or 3.
        int color = ContextCompat.getColor(mContext, R.color.black);
        int drawableId = R.mipmap.ic_gray_dot;
        // Triggers are scanned in list order, and the first with a matching id decides the style.
        for (OrderMessageTrigger trigger : orderMessageTriggers) {
            if (orderTemplate.triggerId == trigger.id) {
                // For example, a matching trigger with titleColorIndexForBuyer 3 gives red text
                // and the red tips icon.
                switch (trigger.titleColorIndexForBuyer) {//其他值保持普通字体颜色
                    case 1://订单成功（绿色）
                        color = ContextCompat.getColor(mContext, R.color.green);
                        drawableId = R.mipmap.ic_cb_success;
                        break;
                    case 2://订单提示（黄色）
                        color = ContextCompat.getColor(mContext, R.color.yellow);
                        drawableId = R.mipmap.ic_yellow_tips;
                        break;
                    case 3://订单警告（红色）
                        color = ContextCompat.getColor(mContext, R.color.red);
                        drawableId = R.mipmap.ic_red_tips;
                        break;
                }
                // Leaves the loop after the first match, so later triggers with the same id are
                // ignored.
                break;
            }
        }
        // Applied on every call that gets past the null check, so a recycled row that matches
        // nothing is reset to the defaults.
        tvState.setTextColor(color);
        ivState.setImageResource(drawableId);
    }

    /**
     * Holds the five views of one order row; the annotated fields are filled when the holder is
     * constructed.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_year)
        TextView tvYear;//year
        @Bind(R.id.tv_hour)
        TextView tvHour;//hour
        @Bind(R.id.iv_state)
        ImageView ivState;//state icon
        @Bind(R.id.tv_state)
        TextView tvState;//state info
        @Bind(R.id.tv_state_detail)
        TextView tvStateDetail;//state info detail

        ViewHolder(View view) {
            // Binds the annotated fields to views found inside the row's root view.
            ButterKnife.bind(this, view);
        }
    }
}
