/*
 * Lists WalletAccount items, one text line per row. The default account gets a right-hand arrow,
 * and binding its row stores it for getDefaultWalletAccount. WEIXIN accounts show a formatted
 * string, and other channel types show the raw card number. jump2TakeCashActivity opens
 * TaskCashActivity with the chosen account and the balance, taken from a ChooseCashWayActivity
 * host.
 */
package com.torvarel.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.wallet.R;
import com.torvarel.wallet.model.WalletAccount;
import com.torvarel.wallet.ui.ChooseCashWayActivity;
import com.torvarel.wallet.ui.TaskCashActivity;
import com.torvarel.yaoyibaseLib.util.GraphicsUtil;

import java.util.List;

public class WalletBankListAdapter extends DefaultBaseAdapter {

    /**
     * Built once per adapter with its bounds already set, which setCompoundDrawables requires
     * before it draws anything.
     */
    Drawable drawableRight;

    /**
     * Set only while a default row is being bound, so it stays null until that happens. If several
     * accounts are default, it holds the last one bound.
     */
    WalletAccount defaultWalletAccount;

    public WalletBankListAdapter(Context ctx) {
        super(ctx);
        drawableRight = GraphicsUtil.getDrawableWithSetBounds(ctx, R.mipmap.ic_right);
    }

    public WalletBankListAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
        drawableRight = GraphicsUtil.getDrawableWithSetBounds(ctx, R.mipmap.ic_right);
    }

    public WalletAccount getDefaultWalletAccount() {
        return defaultWalletAccount;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new WalletBankListAdapter.ViewHolder(view);
    }

    @Override
    public int injectItemResId() {
        return R.layout.app_wallet_layout_item_cash_ways;
    }

    static class ViewHolder extends BaseViewHolder {
        TextView tvAccount;

        ViewHolder(View view) {
            tvAccount = (TextView) view.findViewById(R.id.tv_account);
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;

        WalletAccount walletAccount = (WalletAccount) getItem(position);
        if (walletAccount.isDefault) {
            viewHolder.tvAccount.setCompoundDrawables(null, null, drawableRight, null);
            defaultWalletAccount = walletAccount;
        } else {
            // Clears the arrow so a recycled row does not keep the one from a previous default
            // account.
            viewHolder.tvAccount.setCompoundDrawables(null, null, null, null);
        }
        // WEIXIN uses the formatted account text. Other channel types show the card number.
        switch (walletAccount.channelType) {
            case "WEIXIN":
                // The card number fills the format argument of the WeChat account string.
                viewHolder.tvAccount.setText(mContext.getResources().getString(R.string.app_wallet_text_wechat_account, walletAccount.cardNumber));
                break;
            default:
                viewHolder.tvAccount.setText(walletAccount.cardNumber);
                break;
        }
        return convertView;
    }

    /**
     * 跳转到提现页面
     */
    private void jump2TakeCashActivity(WalletAccount walletAccount) {

        // Nothing is started unless the context is a ChooseCashWayActivity, because the balance
        // comes from that Activity.
        ChooseCashWayActivity activity = null;
        if (mContext instanceof ChooseCashWayActivity) {
            activity = (ChooseCashWayActivity) mContext;
        }
        if (activity != null) {
            Intent intent = new Intent();
            // The account goes in as a Parcelable extra under "walletAccount", next to "balance".
            intent.putExtra("walletAccount", walletAccount);
            intent.putExtra("balance", activity.getBalance());
            intent.setClass(mContext, TaskCashActivity.class);
            mContext.startActivity(intent);
        }
    }
}
