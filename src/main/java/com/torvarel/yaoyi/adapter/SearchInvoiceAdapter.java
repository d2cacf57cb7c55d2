/*
 * Lists shops in an invoice search and opens the shop's invoice screen when a row is tapped.
 * getItemView shows the shop name and attaches a click listener to the whole row. The listener
 * logs a statistics event and then starts ShopInvoiceActivity with the Shop packed as a parcelable
 * extra.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Shop;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.invoice.ShopInvoiceActivity;

import java.util.List;

public class SearchInvoiceAdapter extends YaoyiBaseAdapter {

    public SearchInvoiceAdapter(Context context) {
        super(context);
    }

    public SearchInvoiceAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                            BaseViewHolder viewHolder) {

        ViewHolder holder = (ViewHolder) viewHolder;
        final Shop shop = (Shop) mDatas.get(position);

        holder.tvShop.setText(shop.shopName);
        // The listener is set on every bind and replaces any earlier one, so a row bound again
        // opens the shop it now shows.
        setItemClickListener(convertView, shop);

        return convertView;
    }

    private void setItemClickListener(View itemLayout, final Shop shop) {
        itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The event carries the seller id as a key=value string; a shop with shopId 42
                // gives sellerid=42.
                StatisticsManager.onClick(mContext, "eInvoice", "",
                        "clickShopInvoice", "sellerid=" + shop.shopId);

                go2InvoiceShopActivity(shop);
            }
        });
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_invoice_service_list;
    }


    /**
     * Requires mContext to be a BaseActivity, since the cast throws ClassCastException for any
     * other context. The Shop travels in the bundle under the key shop.
     */
    void go2InvoiceShopActivity(Shop shop) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("shop", shop);
        intent.putExtras(bundle);
        ((BaseActivity) mContext).ToActivity(intent,
                ShopInvoiceActivity.class, false);
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_shop) TextView tvShop;
        @Bind(R.id.tv_check) TextView tvCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

}
