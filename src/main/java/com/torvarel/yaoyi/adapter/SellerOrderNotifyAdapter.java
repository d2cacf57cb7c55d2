/*
 * Shows seller order notifications as list rows. Each row gets a title, a formatted time, an
 * optional subtitle, a body joined from detail lines, and a link to the order detail page. Both
 * constructors read and parse the app config once, and setSubTitle uses its trigger list to pick
 * the subtitle colour. getItemView fills the ViewHolder that injectViewHolder builds for the
 * injectItemResId layout, then points the detail link at jump2OrderDetail with that row's
 * template.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.AppConfig;
import com.torvarel.yaoyi.model.OrderMessageTrigger;
import com.torvarel.yaoyi.model.SellerOrderTemplateYaoyi;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.common.ReceiveOrderWebViewActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

public class SellerOrderNotifyAdapter extends YaoyiBaseAdapter {
    /**
     * Parsed app config, or null when the stored config string is empty. When it is null, the
     * subtitle colour is never changed.
     */
    private AppConfig appConfig;

    public SellerOrderNotifyAdapter(Context ctx) {
        super(ctx);
        String appConfigString = AppUtil.getAppConfig();
        appConfig = StringUtil.isEmpty(appConfigString) ? null : JSON.parseObject(appConfigString, AppConfig.class);
    }

    public SellerOrderNotifyAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
        String appConfigString = AppUtil.getAppConfig();
        appConfig = StringUtil.isEmpty(appConfigString) ? null : JSON.parseObject(appConfigString, AppConfig.class);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_seller_order_notify_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View ItemView) {
        return new ViewHolder(ItemView);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent, BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every list item is cast to SellerOrderTemplateYaoyi, so the data must hold only that
        // type.
        final SellerOrderTemplateYaoyi template = (SellerOrderTemplateYaoyi) getItem(position);
        viewHolder.tvTitle.setText(template.title);
        // Shows month, day, hour and minute, e.g. "03月05日 14:30".
        viewHolder.tvTime.setText(BaseUtil.formatDate(template.msgTime, "MM月dd日 HH:mm"));
        // Visibility is set in both branches because row views are reused for other items.
        if (StringUtil.isEmpty(template.subtitle)) {
            viewHolder.tvSubTitle.setVisibility(View.GONE);
        } else {
            viewHolder.tvSubTitle.setVisibility(View.VISIBLE);
        }
        viewHolder.tvSubTitle.setText(template.subtitle);
        // The text is set first; this call only changes its colour.
        setSubTitle(template, viewHolder.tvSubTitle);
        buildContent(template, viewHolder.tvContent);
        // The listener captures this row's final template and replaces any listener left from the
        // row's earlier item.
        viewHolder.layoutCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2OrderDetail(template);
            }
        });
        return view;
    }

    /**
     * The colour starts as black, and the loop looks for the trigger whose id equals the
     * template's triggerId. A subtitleColorIndexForSeller of 2 turns the colour red; 1, any other
     * index, or no matching trigger keeps black. The colour is applied on every bind, so a reused
     * row does not stay red.
     */
    private void setSubTitle(SellerOrderTemplateYaoyi orderTemplate, TextView tvSubTitle) {
        if (appConfig != null) {
            List<OrderMessageTrigger> triggers = appConfig.messageTrigger.orderMessageTriggerList;
            int color = mContext.getResources().getColor(R.color.black);
            for (OrderMessageTrigger trigger : triggers) {
                if (orderTemplate.triggerId == trigger.id) {
                    int colorType = trigger.subtitleColorIndexForSeller;
                    switch (colorType) {
                        case 1:
                            break;
                        case 2:
                            color = mContext.getResources()
                                            .getColor(R.color.red);
                            break;
                    }
                    // Stops at the first matching trigger, so a later trigger with the same id is
                    // ignored.
                    break;
                }
            }
            tvSubTitle.setTextColor(color);
        }
    }

    
    /**
     * Returns without doing anything when there is no detail URL. Otherwise it opens the web view
     * screen with the URL, the trigger id, an empty order id and the localised order detail title.
     * mContext must be a BaseActivity or the cast fails.
     */
    private void jump2OrderDetail(SellerOrderTemplateYaoyi orderTemplate) {
        if (StringUtil.isEmpty(orderTemplate.orderDetailUrl)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("url", orderTemplate.orderDetailUrl);
        intent.putExtra("triggerId", orderTemplate.triggerId);
        intent.putExtra("orderId", "");
        intent.putExtra("title", mContext.getResources()
                                         .getString(R.string.order_detail));
        ((BaseActivity) mContext).ToActivity(intent, ReceiveOrderWebViewActivity.class, false);
    }

    /**
     * Joins the detail lines with a newline between each pair and none at the end: ["a","b","c"]
     * becomes "a\nb\nc", and an empty list clears the text.
     */
    private void buildContent(SellerOrderTemplateYaoyi sellerOrderTemplate, TextView tvContent) {
        StringBuffer stringBuffer = new StringBuffer();
        List<String> details = sellerOrderTemplate.detailArray;
        for (int i = 0; i < details.size(); i++) {
            String str = details.get(i);
            stringBuffer.append(str);
            if (i != details.size() - 1) {// append newline
                stringBuffer.append("\n");
            }
        }
        tvContent.setText(stringBuffer.toString());
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_subtitle)
        TextView tvSubTitle;
        @Bind(R.id.layout_check_detail)
        LinearLayout layoutCheckDetail;

        ViewHolder(View itemview) {
            ButterKnife.bind(this, itemview);
        }
    }
}
