/*
 * Turns a list of promotion messages into list rows, each showing the message date above a stack
 * of cards inflated from one shared single-item layout. getItemView reads the
 * PromotionTemplateYaoyi at a position, clears the row container and picks a builder by message
 * type and by whether the first SKU has a goodsName. Each builder fills a fresh
 * PromotionItemViewHolder per card, shows one of its two frames, greys out ended promotions and
 * attaches a click listener. The listener routes through jump2DetailActivity to open a web page in
 * CommonWebViewActivity. The hosting context is used both as an Activity and as a BaseActivity.
 */
package com.torvarel.yaoyi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.basewebview.webview.CommonWebViewActivity;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.model.PromotionSku;
import com.torvarel.yaoyi.model.PromotionTemplateYaoyi;
import com.torvarel.yaoyi.model.SellerActivities;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.DeviceUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

public class PromotionAdapter extends YaoyiBaseAdapter {
    /**
     * Field initializers run after the super constructor returns, so YaoyiBaseAdapter must already
     * have set mContext. The five colors are read once per adapter and shared by all cards the
     * builders style.
     */
    int color_hit_gray = mContext.getResources().getColor(R.color.gray_hit_color);
    int color_red_light = mContext.getResources().getColor(R.color.red_light);
    int color_red = mContext.getResources().getColor(R.color.red);
    int color_gray_base = mContext.getResources().getColor(R.color.gray_base);
    int color_black = mContext.getResources().getColor(R.color.black);

    /**
     * The context must be a BaseActivity, because card clicks cast it to one. It must also be an
     * Activity for the screen-width lookup in buildPromotionViews.
     */
    public PromotionAdapter(Context context) {
        super(context);
    }


    /**
     * getItemView casts every item to PromotionTemplateYaoyi, so datas must hold only that type.
     */
    public PromotionAdapter(Context context, List<? extends Parcelable> datas) {
        super(context, datas);
    }

    /**
     * getItemView casts the holder it receives back to ViewHolder, so this must keep returning
     * that type.
     */
    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_promotion_list;
    }

    /**
     * Each row shows one promotion message. Type 1 draws a seller activity and type 0 a list of
     * SKUs. Any other case leaves layoutItem empty, so a reused row drops its old children.
     */
    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent,
                               BaseViewHolder holder) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final PromotionTemplateYaoyi promotionTemplate = (PromotionTemplateYaoyi) getItem(position);
        viewHolder.tvTime.setText(BaseUtil.formatDate(promotionTemplate.msgTime, "yyyy-MM-dd"));
        viewHolder.layoutItem.removeAllViews();
        // A type 1 message with null sellerActivities falls through to the type 0 test and fails
        // it, so its row shows only the date.
        if (promotionTemplate.type == 1 && promotionTemplate.sellerActivities != null) {
            final SellerActivities sellerActivities = promotionTemplate.sellerActivities;
            buildSellerActivitieView(viewHolder.layoutItem, sellerActivities);
        } else if (promotionTemplate.type == 0) {
            final List<PromotionSku> skus = promotionTemplate.promotionSKUList;
            // A null or empty SKU list also leaves the row with only its date.
            if (skus != null && skus.size() > 0) {
                PromotionSku sku = skus.get(0);
                // The first SKU alone decides the style of the whole list. If its goodsName is
                // empty, every SKU gets a banner card; otherwise every SKU gets a goods-detail
                // card.
                if (StringUtil.isEmpty(sku.goodsName)) {//老模型
                    buildPromotionViews(viewHolder.layoutItem, skus);
                } else {
                    buildPromotionViewsNewSku(viewHolder.layoutItem, skus);
                }
            }
        }
        return convertView;
    }

    /**
     * 构建营销活动
     */
    private void buildSellerActivitieView(LinearLayout layoutContent, SellerActivities sellerActivities) {
        // A seller activity becomes one goods-detail card with no start time, limit or valid date,
        // and with the look-more text on the buy label.
        layoutContent.removeAllViews();
        // Inflating with a null parent ignores the root's XML layout params, so the card takes
        // default params from layoutContent.addView.
        View promotionView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_promotion_list_single_item, null);
        final PromotionItemViewHolder promotionItemViewHolder = new PromotionItemViewHolder(promotionView);
        //赋值
        promotionItemViewHolder.layoutFrame1.setVisibility(View.GONE);
        promotionItemViewHolder.layoutFrame2.setVisibility(View.VISIBLE);
        promotionItemViewHolder.tvTitle.setText(sellerActivities.title);
        promotionItemViewHolder.tvCurrentPrice.setText(BaseUtil.formatMoney(sellerActivities.currentPrice));
        promotionItemViewHolder.tvOriginPrice.setText(BaseUtil.formatMoney(sellerActivities.originalPrice));
        // setFlags replaces the paint's whole flag set with strike-through alone, which clears
        // anti-aliasing, so the next line turns it back on.
        promotionItemViewHolder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        promotionItemViewHolder.tvOriginPrice.getPaint().setAntiAlias(true);
        promotionItemViewHolder.tvStartTime.setVisibility(View.GONE);
        promotionItemViewHolder.tvSkuName.setText(sellerActivities.goodsName);
        promotionItemViewHolder.tvSkuSpecification.setText(sellerActivities.specification);
        promotionItemViewHolder.tvSkuFactory.setText(sellerActivities.factory);
        // A null goodsPic makes Uri.parse throw.
        promotionItemViewHolder.ivHead2.setImageURI(Uri.parse(sellerActivities.goodsPic));
        promotionItemViewHolder.tvToBuy.setText(mContext.getResources().getString(R.string.text_promotion_look_more));
        promotionItemViewHolder.tvSkuSellerName.setText(sellerActivities.sellerName);
        promotionItemViewHolder.tvSkuLimitNumber.setVisibility(View.GONE);
        promotionItemViewHolder.tvSkuValidDate.setVisibility(View.GONE);
        promotionItemViewHolder.tvTitle.setTextColor(color_black);
        promotionItemViewHolder.tvStartTime.setTextColor(color_gray_base);
        promotionItemViewHolder.tvToBuy.setTextColor(color_gray_base);
        // No end date is checked for seller activities, so this card is always styled as active
        // with the overlay hidden.
        promotionItemViewHolder.tvCurrentPrice.setTextColor(color_red);
        promotionItemViewHolder.layoutOverFrame.setVisibility(View.GONE);
        //添加
        layoutContent.addView(promotionView);
        setListener(promotionView, sellerActivities, 1);
    }

    /**
     * type picks the cast in jump2DetailActivity and must match the payload: 1 goes with
     * SellerActivities and 0 with PromotionSku. Any other value makes the click do nothing.
     */
    private void setListener(View view, final Parcelable promotion, final int type) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2DetailActivity(promotion, type);
            }
        });
    }

    /**
     * 跳转到营销活动或商品详情界面
     */
    private void jump2DetailActivity(Parcelable promotion, final int type) {
        if (type == 1) {//营销活动
            SellerActivities activities = (SellerActivities) promotion;
            //去营销活动
            Intent intent = new Intent();
            // The url carries no activity data, only the base from AppUtil.getRequestUrl joined
            // with the fixed page path.
            String requestUrl = AppUtil.getRequestUrl(mContext, YaoyiApplication.api, "/html/sellerActivity.html");
            intent.putExtra("url", requestUrl + "");
            ((BaseActivity) mContext).ToActivity(intent, CommonWebViewActivity.class, false);
        } else if (type == 0) {
            PromotionSku sku = (PromotionSku) promotion;
            int promotionSKUState = 0;// 1- 进行中 2- 即将开始
            long currentTimeMills = System.currentTimeMillis();
            // A click on a SKU whose end date has passed opens nothing. Otherwise the state is 1
            // when now lies strictly between start and end, and 2 when now is before start. It
            // stays 0 at the exact start or end millisecond. For example, with start 10:00 and end
            // 12:00, a click at 11:00 gives 1, at 09:00 gives 2, and at exactly 10:00 gives 0.
            if (currentTimeMills <= BaseUtil.getTimeMillis(sku.endDate)) {
                if ((currentTimeMills > BaseUtil.getTimeMillis(sku.startDate)) && currentTimeMills < BaseUtil.getTimeMillis(sku.endDate)) {
                    promotionSKUState = 1;
                }
                if (currentTimeMills < BaseUtil.getTimeMillis(sku.startDate)) {
                    promotionSKUState = 2;
                }
                //去商品详情
                Intent intent = new Intent();
                StringBuilder sb = new StringBuilder();
                String requestUrl = AppUtil.getRequestUrl(mContext, YaoyiApplication.api, "/html/details.html");
                // With no base url, the SKU's own h5Url takes its place and still gets the same
                // query parts appended.
                if (StringUtil.isEmpty(requestUrl)) {
                    requestUrl = sku.h5Url;
                }
                // For a base B, sellerId 5, skuId 9 and state 1, the url becomes
                // B&sid=5&gid=9&promotionSKUState=1.
                sb.append(requestUrl).append("&sid=").append(sku.sellerId).append("&gid=").append(sku.skuId)
                        .append("&promotionSKUState=").append(promotionSKUState);
                intent.putExtra("url", sb.toString());
                ((BaseActivity) mContext).ToActivity(intent, CommonWebViewActivity.class, false);
            }
        }
    }

    /**
     * Builds the banner-style cards: frame 1 with a screen-sized image, title, prices and start
     * time, one card per SKU in list order.
     */
    private void buildPromotionViews(LinearLayout layoutContent, List<PromotionSku> skus) {
        layoutContent.removeAllViews();
        int width = DeviceUtil.getDeviceW((Activity) mContext);
        // The banner is the screen width less BaseUtil.dip2px of 62, in a 650:260 shape. On a 1080
        // px screen where that margin is 186 px, headW is 894 and headH is 894*260/650 = 357 after
        // integer division.
        int headW = width - BaseUtil.dip2px(mContext, 62.0F);
        int headH = (headW * 260) / 650;
        for (int i = 0; i < skus.size(); i++) {
            PromotionSku promotionSku = skus.get(i);
            View promotionView = LayoutInflater.from(mContext).inflate(R
                    .layout.layout_item_promotion_list_single_item, null);
            final PromotionItemViewHolder promotionItemViewHolder = new PromotionItemViewHolder(promotionView);
            //赋值
            promotionItemViewHolder.layoutFrame1.setVisibility(View.VISIBLE);
            promotionItemViewHolder.layoutFrame2.setVisibility(View.GONE);
            promotionItemViewHolder.tvTitle.setText(promotionSku.skuName);
            // One params object is shared by the image and the over-frame overlay, so the overlay
            // covers exactly the banner area.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(headW, headH);
            promotionItemViewHolder.ivHead.setLayoutParams(params);
            promotionItemViewHolder.layoutOverFrame.setLayoutParams(params);
            promotionItemViewHolder.ivHead.setImageURI(Uri.parse(promotionSku.imageUrl));
            promotionItemViewHolder.tvCurrentPrice.setText(BaseUtil.formatMoney(promotionSku.currentPrice));
            promotionItemViewHolder.tvOriginPrice.setText(BaseUtil.formatMoney(promotionSku.originalPrice));
            promotionItemViewHolder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            promotionItemViewHolder.tvOriginPrice.getPaint().setAntiAlias(true);
            promotionItemViewHolder.tvStartTime.setText(BaseUtil.formatDateString(promotionSku.startDate,
                    "yy/MM/dd HH:mm"));
            // A card has ended once now is past endDate. It then greys the title, start time and
            // buy text, lightens the price and shows the overlay.
            if (System.currentTimeMillis() > BaseUtil.getTimeMillis(promotionSku.endDate)) {//已经结束
                promotionItemViewHolder.tvTitle.setTextColor(color_hit_gray);
                promotionItemViewHolder.tvStartTime.setTextColor(color_hit_gray);
                promotionItemViewHolder.tvToBuy.setTextColor(color_hit_gray);
                promotionItemViewHolder.tvCurrentPrice.setTextColor(color_red_light);
                promotionItemViewHolder.layoutOverFrame.setVisibility(View.VISIBLE);
            } else {
                promotionItemViewHolder.tvTitle.setTextColor(color_black);
                promotionItemViewHolder.tvStartTime.setTextColor(color_gray_base);
                promotionItemViewHolder.tvToBuy.setTextColor(color_gray_base);
                promotionItemViewHolder.tvCurrentPrice.setTextColor(color_red);
                promotionItemViewHolder.layoutOverFrame.setVisibility(View.GONE);
            }
            //添加
            layoutContent.addView(promotionView);
            // The divider is hidden only under the last card. With three SKUs, cards 0 and 1 show
            // it and card 2 does not.
            if (i == skus.size() - 1) {
                promotionItemViewHolder.line.setVisibility(View.GONE);
            } else {
                promotionItemViewHolder.line.setVisibility(View.VISIBLE);
            }
            // Each card gets its own listener bound to its own SKU, so a click opens that SKU
            // rather than the row's first one.
            setListener(promotionView, promotionSku, 0);
        }
    }

    /**
     * Builds goods-detail cards in frame 2 with goods name, specification, factory, seller, valid
     * date and purchase limit. Unlike buildPromotionViews, it sets no image size and marks ended
     * promotions with layoutOverFrame2.
     */
    private void buildPromotionViewsNewSku(LinearLayout layoutContent, List<PromotionSku> skus) {
        layoutContent.removeAllViews();
        for (int i = 0; i < skus.size(); i++) {
            PromotionSku promotionSku = skus.get(i);
            View promotionView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_promotion_list_single_item, null);
            final PromotionItemViewHolder promotionItemViewHolder = new PromotionItemViewHolder(promotionView);
            //赋值
            promotionItemViewHolder.layoutFrame1.setVisibility(View.GONE);
            promotionItemViewHolder.layoutFrame2.setVisibility(View.VISIBLE);
            promotionItemViewHolder.tvTitle.setText(promotionSku.skuName);
            promotionItemViewHolder.ivHead.setImageURI(Uri.parse(promotionSku.goodsPic));
            promotionItemViewHolder.tvCurrentPrice.setText(BaseUtil.formatMoney(promotionSku.currentPrice));
            promotionItemViewHolder.tvOriginPrice.setText(BaseUtil.formatMoney(promotionSku.originalPrice));
            promotionItemViewHolder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            promotionItemViewHolder.tvOriginPrice.getPaint().setAntiAlias(true);
            promotionItemViewHolder.tvStartTime.setText(BaseUtil.formatDateString(promotionSku.startDate,
                    "yy/MM/dd HH:mm"));
            promotionItemViewHolder.tvSkuName.setText(promotionSku.goodsName);
            promotionItemViewHolder.tvSkuSpecification.setText(promotionSku.specification);
            promotionItemViewHolder.tvSkuFactory.setText(promotionSku.factory);
            promotionItemViewHolder.ivHead2.setImageURI(Uri.parse(promotionSku.goodsPic));
            // An empty validDate hides the valid-date line, but the text below is still formatted
            // and set in either case.
            if (StringUtil.isEmpty(promotionSku.validDate)) {
                promotionItemViewHolder.tvSkuValidDate.setVisibility(View.GONE);
            } else {
                promotionItemViewHolder.tvSkuValidDate.setVisibility(View.VISIBLE);
            }
            promotionItemViewHolder.tvSkuValidDate.setText(mContext.getResources().getString(R.string.text_promotion_valid_date,
                    BaseUtil.formatDateString(promotionSku.validDate, "yyyy/MM/dd")));
            // limitNumber fills the format argument of text_promotion_limit_number, and this line
            // stays visible on these cards.
            promotionItemViewHolder.tvSkuLimitNumber.setText(mContext.getResources().getString(R.string
                    .text_promotion_limit_number, promotionSku.limitNumber));
            promotionItemViewHolder.tvSkuSellerName.setText(promotionSku.sellerName);
            if (System.currentTimeMillis() > BaseUtil.getTimeMillis(promotionSku.endDate)) {//已经结束
                promotionItemViewHolder.tvTitle.setTextColor(color_hit_gray);
                promotionItemViewHolder.tvStartTime.setTextColor(color_hit_gray);
                promotionItemViewHolder.tvToBuy.setTextColor(color_hit_gray);
                promotionItemViewHolder.tvCurrentPrice.setTextColor(color_red_light);
                promotionItemViewHolder.layoutOverFrame2.setVisibility(View.VISIBLE);
            } else {
                promotionItemViewHolder.tvTitle.setTextColor(color_black);
                promotionItemViewHolder.tvStartTime.setTextColor(color_gray_base);
                promotionItemViewHolder.tvToBuy.setTextColor(color_gray_base);
                promotionItemViewHolder.tvCurrentPrice.setTextColor(color_red);
                promotionItemViewHolder.layoutOverFrame2.setVisibility(View.GONE);
            }
            //添加
            layoutContent.addView(promotionView);
            if (i == skus.size() - 1) {
                promotionItemViewHolder.line.setVisibility(View.GONE);
            } else {
                promotionItemViewHolder.line.setVisibility(View.VISIBLE);
            }
            setListener(promotionView, promotionSku, 0);
        }
    }


    /**
     * Row holder: tvTime shows the message date, and layoutItem is the container the builders
     * refill on every getItemView call.
     */
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.layout_item)
        LinearLayout layoutItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Per-card holder, created for each inflated card and used only while a builder fills it; the
     * builders do not store it on the card.
     */
    class PromotionItemViewHolder {
        @Bind(R.id.iv_head)
        SimpleDraweeView ivHead;
        @Bind(R.id.iv_head_2)
        SimpleDraweeView ivHead2;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_current_price)
        TextView tvCurrentPrice;
        @Bind(R.id.tv_origin_price)
        TextView tvOriginPrice;
        @Bind(R.id.tv_start_time)
        TextView tvStartTime;
        @Bind(R.id.tv_to_buy)
        TextView tvToBuy;
        /**
         * Both over-frame fields are TextViews. layoutOverFrame is sized with the banner in
         * buildPromotionViews, and layoutOverFrame2 is the one buildPromotionViewsNewSku toggles.
         */
        @Bind(R.id.layout_over_frame)
        TextView layoutOverFrame;
        @Bind(R.id.layout_over_frame_2)
        TextView layoutOverFrame2;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.layout_frame_1)
        View layoutFrame1;
        @Bind(R.id.layout_frame_2)
        View layoutFrame2;
        @Bind(R.id.tv_sku_name)
        TextView tvSkuName;
        @Bind(R.id.tv_sku_specification)
        TextView tvSkuSpecification;
        @Bind(R.id.tv_sku_factory)
        TextView tvSkuFactory;
        @Bind(R.id.tv_sku_valid_date)
        TextView tvSkuValidDate;
        @Bind(R.id.tv_sku_limit_number)
        TextView tvSkuLimitNumber;
        @Bind(R.id.tv_sku_seller_name)
        TextView tvSkuSellerName;

        PromotionItemViewHolder(View promotionView) {
            ButterKnife.bind(this, promotionView);
        }
    }

}
