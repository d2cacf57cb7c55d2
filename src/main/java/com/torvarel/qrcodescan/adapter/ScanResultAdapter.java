/*
 * Binds each SKU of a scan result to one row of the result list. The constructors load two
 * logistics icons that every row shares. getItemView casts the row's holder and item, loads the
 * SKU image through a Fresco controller, and fills in stock and price. buildSkuName then picks the
 * trailing icon from the logistics type, and buildSkuRatings builds an HTML string in which
 * appendRate adds one colored grade word for each rating.
 */
package com.torvarel.qrcodescan.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.qrcodescan.R;
import com.torvarel.qrcodescan.model.SKU;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;

import java.util.List;

public class ScanResultAdapter extends DefaultBaseAdapter {

    /**
     * Icon shown after the seller name when logisticsType is 1; drawableUniform is the icon for
     * type 2.
     */
    Drawable drawableAutoNomy;
    Drawable drawableUniform;
    /**
     * This matches the (Context, List) constructor that BaseListPresenter looks up by reflection,
     * because the List parameter erases to plain List.
     */
    public ScanResultAdapter(Context ctx,
                             List<? extends Parcelable> datas) {
        super(ctx, datas);
        drawableAutoNomy = mContext.getResources().getDrawable(R.mipmap.ic_app_scan_autonomy_logistics);
        drawableUniform = mContext.getResources().getDrawable(R.mipmap.ic_app_scan_uniform_logistics);

        /** 这一步必须要做,否则不会显示. */
        drawableAutoNomy.setBounds(0, 0, drawableAutoNomy.getMinimumWidth(), drawableAutoNomy.getMinimumHeight());
        drawableUniform.setBounds(0, 0, drawableUniform.getMinimumWidth(), drawableUniform.getMinimumHeight());
    }

    /**
     * Same icon setup as the list constructor, for an adapter created without initial data.
     */
    public ScanResultAdapter(Context ctx) {
        super(ctx);
        drawableAutoNomy = mContext.getResources().getDrawable(R.mipmap.ic_app_scan_autonomy_logistics);
        drawableUniform = mContext.getResources().getDrawable(R.mipmap.ic_app_scan_uniform_logistics);

        /** 这一步必须要做,否则不会显示. */
        drawableAutoNomy.setBounds(0, 0, drawableAutoNomy.getMinimumWidth(), drawableAutoNomy.getMinimumHeight());
        drawableUniform.setBounds(0, 0, drawableUniform.getMinimumWidth(), drawableUniform.getMinimumHeight());
    }

    @Override
    public int injectItemResId() {
        return R.layout.app_scan_layout_item_scan_result_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        // The holder comes from injectViewHolder, so this cast to this class's ViewHolder holds;
        // the item is expected to be an SKU.
        ViewHolder holder = (ViewHolder) viewHolder;
        SKU sku = (SKU) getItem(position);
        // The listener only logs Fresco's failure and final-image callbacks and does not change
        // what the view shows.
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                LogUtil.i("Fresco", "onFailure:" + throwable.getMessage());
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                super.onIntermediateImageFailed(id, throwable);
                LogUtil.i("Fresco", "onIntermediateImageFailed:" + throwable.getMessage());
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                LogUtil.i("Fresco", "onFinalImageSet id:" + id);
            }
        };

        // A new controller is built on every bind, so a reused row switches to the current SKU's
        // image instead of keeping the previous one.
        DraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                      .setControllerListener(controllerListener)
                      .setUri(Uri.parse(sku.imageUrl))
                      .build();
        holder.ivSkuUrl.setController(draweeController);
        // Stock reads as the localized label, a full-width colon and the amount; for example, a
        // stockAmount of 12 ends in "：12".
        holder.tvSkuStock.setText(mContext.getResources().getString(R.string.app_scan_stock)
                + "：" + sku.stockAmount);
        holder.tvSkuPrice.setText(BaseUtil.formatMoney(sku.price));
        buildSkuName(holder.tvSkuName, sku);
        buildSkuRatings(holder.tvSkuRating, sku);
        // Returns the convertView it was handed, with its child views already filled in through
        // the holder.
        return convertView;
    }

    private void buildSkuName(TextView tvSkuName, SKU sku) {
        tvSkuName.setText(sku.sellerName);
        // 物流图标
        switch (sku.logisticsType) {
            // Types 1 and 2 select an icon and any other value clears it, so a recycled row does
            // not keep the icon of an earlier SKU.
            case 1:
                tvSkuName.setCompoundDrawables(null, null, drawableAutoNomy, null);
                break;
            case 2:
                tvSkuName.setCompoundDrawables(null, null, drawableUniform, null);
                break;
            default:
                tvSkuName.setCompoundDrawables(null, null, null, null);
                break;
        }

        // The padding is in pixels, so the gap between the name and the icon is 5 px whatever the
        // screen density.
        tvSkuName.setCompoundDrawablePadding(5);
    }

    private void buildSkuRatings(TextView tvSkuRating, SKU sku) {
        // Builds HTML such as "[&nbsp;logistics<font
        // ...>rating</font>&nbsp;&nbsp;compliance...&nbsp;]". The order is logistics, compliance,
        // then user rating.
        StringBuilder sb = new StringBuilder();
        // For example, logistics 1, compliance 3 and user 2 give the logistics label with the
        // #77C552 excellent word, the compliance label with the #FF3434 poor word, and the
        // compares label with the #ffba34 medium word, all inside square brackets.
        sb.append("[").append("&nbsp;").append(mContext.getResources().getString(R.string.app_scan_logistics));
        int ratingCompliance = sku.ratingCompliance;
        int ratingLogistics = sku.ratingLogistics;
        int ratingUser = sku.ratingUser;
        appendRate(sb, ratingLogistics);

        sb.append("&nbsp;&nbsp;").append(mContext.getResources().getString(R.string.app_scan_compliance));
        appendRate(sb, ratingCompliance);

        sb.append("&nbsp;&nbsp;").append(mContext.getResources().getString(R.string.app_scan_compares));
        appendRate(sb, ratingUser);
        sb.append("&nbsp;").append("]");
        // Html.fromHtml turns each &nbsp; into a non-breaking space and each font tag into colored
        // text.
        tvSkuRating.setText(Html.fromHtml(sb.toString()));
    }

    private void appendRate(StringBuilder sb, int rate) {
        // A rating outside 1 to 3, such as 0, appends nothing, which leaves its label without a
        // grade word.
        switch (rate) {
            case 1:
                sb.append("<font color='#77C552'>");
                sb.append(mContext.getResources().getString(R.string.app_scan_excellent));
                sb.append("</font>");
                break;
            case 2:
                sb.append("<font color='#ffba34'>");
                sb.append(mContext.getResources().getString(R.string.app_scan_medium));
                sb.append("</font>");
                break;
            case 3:
                sb.append("<font color='#FF3434'>");
                sb.append(mContext.getResources().getString(R.string.app_scan_poor));
                sb.append("</font>");
                break;
        }
    }

    /**
     * Looks up the five row views once when the row is created, so later binds do not search the
     * view tree again.
     */
    static class ViewHolder extends BaseViewHolder {
        SimpleDraweeView ivSkuUrl;
        TextView tvSkuName;
        TextView tvSkuPrice;
        TextView tvSkuStock;
        TextView tvSkuRating;

        ViewHolder(View view) {
            ivSkuUrl = (SimpleDraweeView) view.findViewById(R.id.app_scan_iv_sku_url);
            tvSkuName = (TextView) view.findViewById(R.id.app_scan_tv_sku_name);
            tvSkuStock = (TextView) view.findViewById(R.id.app_scan_tv_sku_stock);
            tvSkuRating = (TextView) view.findViewById(R.id.app_scan_tv_sku_rating);
            tvSkuPrice = (TextView) view.findViewById(R.id.app_scan_tv_sku_price);
        }
    }
}
