/*
 * Binds a list of SKU items into list rows. The row layout comes from injectItemResId and the
 * holder from injectViewHolder, and getItemView fills each row through that holder. Each row shows
 * the SKU image through Fresco, the stock with a label, the formatted price, the seller name with
 * a logistics icon, and an HTML string of coloured ratings. The add-to-cart button forwards the
 * SKU id and an amount to the one OnCartChangeListener registered through addCartChangeListener.
 */
package com.torvarel.yaoyi.ebusiness.adapter;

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
import com.torvarel.yaoyi.ebusiness.R;
import com.torvarel.yaoyi.ebusiness.model.SKU;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;

import java.util.List;

public class ScanResultAdapter extends DefaultBaseAdapter {

    /**
     * Both icons are loaded once per adapter and shared by every row. Their bounds are set in the
     * constructor because setCompoundDrawables draws a drawable at its current bounds.
     */
    Drawable                    drawableAutoNomy;

    Drawable                    drawableUniform;

    /**
     * There is only one listener. While it is null, add-to-cart clicks do nothing.
     */
    OnCartChangeListener onCartChangeListener;

    public ScanResultAdapter(Context ctx) {
        super(ctx);
        drawableAutoNomy = mContext.getResources().getDrawable(
                R.mipmap.ic_app_ebusiness_autonomy_logistics);
        drawableUniform = mContext.getResources().getDrawable(
                R.mipmap.ic_app_ebusiness_uniform_logistics);

        // Without setBounds the drawables would have empty bounds, and setCompoundDrawables would
        // show no icon. Minimum width and height give the icon its natural size.
        drawableAutoNomy.setBounds(0, 0, drawableAutoNomy.getMinimumWidth(),
                drawableAutoNomy.getMinimumHeight());
        drawableUniform.setBounds(0, 0, drawableUniform.getMinimumWidth(),
                drawableUniform.getMinimumHeight());
    }

    /**
     * Performs the same icon setup as the other constructor and hands the initial data to the base
     * adapter.
     */
    public ScanResultAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
        drawableAutoNomy = mContext.getResources().getDrawable(
                R.mipmap.ic_app_ebusiness_autonomy_logistics);
        drawableUniform = mContext.getResources().getDrawable(
                R.mipmap.ic_app_ebusiness_uniform_logistics);

        drawableAutoNomy.setBounds(0, 0, drawableAutoNomy.getMinimumWidth(),
                drawableAutoNomy.getMinimumHeight());
        drawableUniform.setBounds(0, 0, drawableUniform.getMinimumWidth(),
                drawableUniform.getMinimumHeight());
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
    public View getItemView(final int position, View convertView, ViewGroup parent,
            BaseViewHolder baseViewHolder) {
        // This cast holds because injectViewHolder only ever creates this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        // The data list must hold SKU objects, or this cast throws ClassCastException.
        final SKU sku = (SKU) getItem(position);
        setSKUImage(sku, viewHolder);
        // The text is the label, a full-width colon and the raw stock count, e.g. label "：" 12
        // becomes "label：12".
        viewHolder.tvSkuStock.setText(
                mContext.getResources().getString(R.string.app_ebusiness_scan_stock)
                        + "：" + sku.stockAmount);
        viewHolder.tvSkuPrice.setText(BaseUtil.formatMoney(sku.price));
        // buildSkuName clears the icon in its default case, so a reused row view doesn't keep the
        // previous item's icon.
        buildSkuName(viewHolder.tvSkuName, sku);
        buildSkuRatings(viewHolder.tvSkuRating, sku);
        setAdd2CartListener(viewHolder.tvAddCart, sku);
        return convertView;
    }

    /**
     * Each call replaces any earlier listener rather than adding a second one.
     */
    public void addCartChangeListener(OnCartChangeListener onCartChangeListener) {
        this.onCartChangeListener = onCartChangeListener;
    }

    private void setSKUImage(SKU sku, ViewHolder viewHolder) {
        // A new listener is built for every bind. It only logs load failures and the final image
        // id, and it never changes the view.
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
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                LogUtil.i("Fresco", "onFinalImageSet id:" + id);
            }
        };

        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(sku.imageUrl))
                .build();


        // Setting a new controller replaces the one the view held before, so a reused row starts
        // loading this SKU's image.
        viewHolder.ivSkuUrl.setController(draweeController);
    }

    private void buildSkuName(TextView tvSkuName, SKU sku) {
        tvSkuName.setText(sku.sellerName);
        // The icon is the third argument to setCompoundDrawables, so it sits to the right of the
        // text: type 1 shows the autonomy icon, type 2 the uniform icon, and any other value shows
        // none.
        switch (sku.logisticsType){
            case 1:
                tvSkuName.setCompoundDrawables(null, null, drawableAutoNomy, null);
                break;
            case 2:
                tvSkuName.setCompoundDrawables(null, null, drawableUniform, null);
                break;
            default :
                tvSkuName.setCompoundDrawables(null, null, null, null);
                break;
        }
        // setCompoundDrawablePadding takes pixels, so the gap is 5 px whatever the screen density.
        tvSkuName.setCompoundDrawablePadding(5);
    }

    private void buildSkuRatings(TextView tvSkuRating, SKU sku) {
        StringBuilder sb = new StringBuilder();
        // Built as HTML for Html.fromHtml: &nbsp; keeps the spaces and font tags colour each
        // rating, e.g. "[ label<green text>  label<orange text>  label<red text> ]".
        sb.append("[")
                .append("&nbsp;")
                .append(mContext.getResources().getString(R.string.app_ebusiness_scan_logistics));

        // The ratings are shown in the order logistics, compliance, user, which is not the order
        // of these local declarations.
        int ratingCompliance = sku.ratingCompliance,
                ratingLogistics = sku.ratingLogistics,
                ratingUser = sku.ratingUser;

        // appendRate appends nothing for values other than 1 to 3, so a label can appear with no
        // rating after it.
        appendRate(sb, ratingLogistics);

        sb.append("&nbsp;&nbsp;")
                .append(mContext.getResources().getString(R.string.app_ebusiness_scan_compliance));

        appendRate(sb, ratingCompliance);

        sb.append("&nbsp;&nbsp;")
                .append(mContext.getResources().getString(R.string.app_ebusiness_scan_compares));

        appendRate(sb, ratingUser);

        sb.append("&nbsp;")
                .append("]");
        // Html.fromHtml turns the font tags into coloured spans and the &nbsp; entities into
        // spaces that are not collapsed.
        tvSkuRating.setText(Html.fromHtml(sb.toString()));
    }

    private void setAdd2CartListener(TextView tvAddCartCart, final SKU sku) {
        tvAddCartCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SKU captured here is the one bound at click time's row, because a fresh
                // click listener replaces the old one on each bind.
                if(onCartChangeListener != null){
                    // The amount is minimalMerchandiseAmount when it is positive and otherwise 1:
                    // a value of 10 sends 10, while 0 or -3 sends 1.
                    if(sku.minimalMerchandiseAmount > 0)
                        onCartChangeListener.onCartChange(sku.skuId, sku.minimalMerchandiseAmount);
                    else
                        onCartChangeListener.onCartChange(sku.skuId, 1);
                }
            }
        });
    }

    /*
     * 评分: 1 优秀(77C552)、2 中等（ffba34）、3 较差（FF3434）
     */
    private void appendRate(StringBuilder sb, int rate) {
        // Any rate outside 1 to 3 matches no case and leaves the builder unchanged.
        switch (rate) {
            case 1:
                sb.append("<font color='#77C552'>");
                sb.append(mContext.getResources().getString(R.string.app_ebusiness_scan_excellent));
                sb.append("</font>");
                break;
            case 2:
                sb.append("<font color='#ffba34'>");
                sb.append(mContext.getResources().getString(R.string.app_ebusiness_scan_medium));
                sb.append("</font>");
                break;
            case 3:
                sb.append("<font color='#FF3434'>");
                sb.append(mContext.getResources().getString(R.string.app_ebusiness_scan_poor));
                sb.append("</font>");
                break;
        }
    }

    /**
     * Looks up the six row views once per row view, so later binds reuse the references.
     */
    class ViewHolder extends BaseViewHolder {

        //SKU图标
        SimpleDraweeView ivSkuUrl;

        //SKU名称
        TextView tvSkuName;

        //SKU库存
        TextView tvSkuStock;

        //SKU评分
        TextView tvSkuRating;

        //SKU价格
        TextView tvSkuPrice;

        //加入购物车
        TextView tvAddCart;

        ViewHolder(View view) {
            // Each id must exist in app_scan_layout_item_scan_result_list. Otherwise findViewById
            // returns null and getItemView fails with a NullPointerException.
            ivSkuUrl = (SimpleDraweeView) view.findViewById(R.id.app_ebusiness_scan_iv_sku_url);
            tvSkuName = (TextView) view.findViewById(R.id.app_ebusiness_scan_tv_sku_name);
            tvSkuStock = (TextView) view.findViewById(R.id.app_ebusiness_scan_tv_sku_stock);
            tvSkuRating = (TextView) view.findViewById(R.id.app_ebusiness_scan_tv_sku_rating);
            tvSkuPrice = (TextView) view.findViewById(R.id.app_ebusiness_scan_tv_sku_price);
            tvAddCart = (TextView) view.findViewById(R.id.app_ebusiness_scan_tv_add_to_cart);
        }
    }

    /**
     * skuId and amount are the values computed in setAdd2CartListener.
     */
    public interface OnCartChangeListener{
        void onCartChange(String skuId, int amount);
    }
}
