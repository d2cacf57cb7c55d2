/*
 * Binds report preview rows. injectItemResId names the row layout, injectViewHolder wraps a row
 * view in a ButterKnife-bound ViewHolder, and getItemView fills that holder from the
 * ReportPreviewModel at the position. Each row shows a title, a read-state checkbox, HTML-rendered
 * content, the update time, and an update note whose colour flags new comments.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.ReportPreviewModel;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.ArrayList;

/**
 * describe:报告列表
 */
public class ReportListAdapter extends YaoyiBaseAdapter{
    public ReportListAdapter(Context context) {
        super(context);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_report_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_report_title) TextView tvReportTitle;
        @Bind(R.id.cb_report_state) CheckBox cbReportState;
        @Bind(R.id.tv_report_content) TextView tvReportContent;
        @Bind(R.id.tv_report_date) TextView tvReportDate;
        @Bind(R.id.tv_message_note) TextView tvMessageNote;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public ReportListAdapter(Context ctx, ArrayList<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        ReportPreviewModel previewModel = (ReportPreviewModel) getItem(position);

        ViewHolder holder = (ViewHolder) viewHolder;

        holder.tvReportTitle.setText(previewModel.title);
        // The checkbox only mirrors isRead here; nothing in this adapter listens for it being
        // toggled.
        holder.cbReportState.setChecked(previewModel.isRead);
        holder.tvReportContent.setText(previewModel.content);
        // Html.fromHtml turns the content's markup into styled text, so tags in the string are
        // rendered rather than shown literally.
        holder.tvReportContent.setText(Html.fromHtml(previewModel.content));
        // updateDate is shown as month-day hour:minute, without the year.
        holder.tvReportDate.setText(BaseUtil.formatDateSecond(previewModel.updateDate,"MM-dd HH:mm"));

        holder.tvMessageNote.setText(previewModel.updateMessage);

        // A new comment colours the note yellow; otherwise it is set to gray_base, which also
        // clears a yellow left from an earlier bind of the same holder.
        if (previewModel.isNewComment){
            holder.tvMessageNote.setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            holder.tvMessageNote.setTextColor(mContext.getResources().getColor(R.color.gray_base));
        }

        return convertView;
    }

}
