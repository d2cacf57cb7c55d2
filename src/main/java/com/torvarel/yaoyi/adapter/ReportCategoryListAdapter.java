/*
 * Fills the rows of a report category list through YaoyiBaseAdapter, which is given the row layout
 * and a holder factory and calls getItemView for each position. Each row shows the category image,
 * its name and an unread-count badge. One constructor starts with no data and the other with an
 * initial list.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.ReportCategoryModel;
import com.torvarel.yaoyi.views.TipsTextView;

import java.util.ArrayList;

/**
 * 报表列表适配器
 */
public class ReportCategoryListAdapter extends YaoyiBaseAdapter {
    public ReportCategoryListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_report_category_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }


    public ReportCategoryListAdapter(Context ctx, ArrayList<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder baseViewHolder) {
        // Items are stored as Parcelable; each one must be a ReportCategoryModel for this cast to
        // work.
        ReportCategoryModel categoryModel = (ReportCategoryModel) getItem(position);
        ViewHolder holder = (ViewHolder) baseViewHolder;
        // The image URL is parsed with no empty check before loading.
        holder.ivReport.setImageURI(Uri.parse(categoryModel.imageUrl));
        holder.tvReportName.setText(categoryModel.name);
        // Counts below 1, that is 0 or negative, hide the badge; a count of 3 shows it with the
        // text "3".
        if (categoryModel.unreadCount < 1) {
            holder.tvReportkNo.setVisibility(View.GONE);
        } else {
            holder.tvReportkNo.setVisibility(View.VISIBLE);
        }
        // The number is set even when the badge is hidden, so a recycled row never shows an
        // earlier item's count.
        holder.tvReportkNo.showNum(categoryModel.unreadCount + "");
        return convertView;
    }


    /**
     * ButterKnife.bind fills these package-private fields in the constructor from the ids of the
     * row layout.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_report)
        SimpleDraweeView ivReport;
        @Bind(R.id.tv_report_name)
        TextView tvReportName;
        @Bind(R.id.iv_arrow)
        ImageView ivArrow;
        @Bind(R.id.tv_report_no)
        TipsTextView tvReportkNo;
        @Bind(R.id.rel_root)
        RelativeLayout relRoot;

        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
