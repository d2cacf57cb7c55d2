/*
 * Binds TransactionRecord list items to rows that show the time, the changed amount and the title.
 * The base adapter supplies the row layout and the view holder through the two inject methods,
 * then calls getItemView for each row. The record's inOutType picks the amount's colour and sign
 * prefix, and REFUND also adds a tips suffix to the title.
 */
package com.torvarel.wallet.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.wallet.R;
import com.torvarel.wallet.model.TransactionRecord;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 子交易明细adapter
 *
 */

public class TransactionRecordListAdapter extends DefaultBaseAdapter {

        public TransactionRecordListAdapter(Context ctx) {
            super(ctx);
        }

        public TransactionRecordListAdapter(Context ctx, List<? extends Parcelable> datas) {
            super(ctx, datas);
        }

        @Override
        public BaseViewHolder injectViewHolder(View view) {
            return new TransactionRecordListAdapter.ViewHolder(view);
        }

        @Override
        public int injectItemResId() {
            return R.layout.app_wallet_layout_item_tansaction_record;
        }

        static class ViewHolder extends BaseViewHolder {

            TextView tvTime;
            TextView tvTitle;
            TextView tvAccount;

            /**
             * Looks up the three views once per inflated row, so recycled rows reuse them.
             */
            ViewHolder(View view) {
                tvAccount = (TextView) view.findViewById(R.id.tv_record_change_amount);
                tvTime = (TextView) view.findViewById(R.id.tv_record_time);
                tvTitle = (TextView) view.findViewById(R.id.tv_record_title);
            }
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder holder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // The cast holds only if the list passed in contains TransactionRecord items.
            TransactionRecord record = (TransactionRecord) getItem(position);

            // The created value is shown as stored, with no date formatting here.
            viewHolder.tvTime.setText(record.created);
            // A null or unknown inOutType shows the amount unsigned in black with the plain title,
            // so the row never keeps the values of the record it was recycled from.
            switch (record.inOutType == null ? "" : record.inOutType) {
                // IN shows red with a plus sign. For example, changedAmount "12.50" becomes
                // "+12.50".
                case "IN":
                    viewHolder.tvAccount.setTextColor(mContext.getResources().getColor(R.color.red));
                    viewHolder.tvAccount.setText("+".concat(record.changedAmount));

                    viewHolder.tvTitle.setText(record.title);
                    break;
                // OUT shows black with a minus sign, so "12.50" becomes "-12.50".
                case "OUT":
                    viewHolder.tvAccount.setTextColor(mContext.getResources().getColor(R.color.black));
                    viewHolder.tvAccount.setText("-".concat(record.changedAmount));

                    viewHolder.tvTitle.setText(record.title);
                    break;
                // REFUND shows red with a plus sign, like IN. The title gets a space and the
                // refund tips string appended, and the result is parsed as HTML, so markup in
                // either part is rendered.
                case "REFUND":
                    viewHolder.tvAccount.setTextColor(mContext.getResources().getColor(R.color.red));
                    viewHolder.tvAccount.setText("+".concat(record.changedAmount));
                    String title = record.title.concat(" ").concat(mContext.getResources().getString(R.string.app_wallet_text_refund_tips));
                    viewHolder.tvTitle.setText(Html.fromHtml(title));
                    break;
                default:
                    viewHolder.tvAccount.setTextColor(mContext.getResources().getColor(R.color.black));
                    viewHolder.tvAccount.setText(record.changedAmount);

                    viewHolder.tvTitle.setText(record.title);
                    break;

            }

            // Runs after binding, on the same row view that is returned.
            AutoUtils.autoSize(convertView);
            return convertView;
        }
}
