/*
 * Binds a list of TaskItemDetail entries into rows that show a rounded square icon, a title,
 * reward text and a colored status label. Tapping a row opens TaskDetailActivity with that item's
 * id. The base adapter gets the row layout from injectItemResId and the holder from
 * injectViewHolder, then getItemView fills the holder for each position. The three status colors
 * are read from resources once, in the constructors, and every row uses them. The context must be
 * an Activity for the width field, and a DefaultBaseActivity for clicks, because both are cast.
 */
package com.torvarel.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.DefaultBaseAdapter;
import com.torvarel.task.R;
import com.torvarel.task.model.TaskItemDetail;
import com.torvarel.task.ui.TaskDetailActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.DeviceUtil;

import java.util.List;

/**
 * 我的任务列表展示adapter
 *
 */
public class MyTaskListAdapter extends DefaultBaseAdapter {

    /**
     * Icon side length in pixels, scaled from 345 by DeviceUtil.getScaleW once per adapter. The
     * initializer runs after the superclass constructor returns, and the cast throws
     * ClassCastException unless mContext is an Activity.
     */
    int width = DeviceUtil.getScaleW((Activity) mContext,345);
    int colorGreen;
    int colorRed;
    int colorGray;

    public MyTaskListAdapter(Context context) {
        super(context);
        // Both constructors resolve the same three colors, so setTaskStatus reads no color
        // resources while binding.
        colorGreen = context.getResources().getColor(R.color.green);
        colorRed = context.getResources().getColor(R.color.red);
        colorGray = context.getResources().getColor(R.color.gray_base);
    }

    public MyTaskListAdapter(Context context, List<? extends Parcelable> datas) {
        super(context, datas);
        colorGreen = context.getResources().getColor(R.color.green);
        colorRed = context.getResources().getColor(R.color.red);
        colorGray = context.getResources().getColor(R.color.gray_base);
    }

    @Override
    public BaseViewHolder injectViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public int injectItemResId() {
        return R.layout.app_task_layout_item_task_list_for_my_task;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent, BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every entry in the data list must be a TaskItemDetail, or this cast throws.
        final TaskItemDetail taskDetail = (TaskItemDetail) getItem(position);
        viewHolder.ivTaskIcon.setImageURI(Uri.parse(taskDetail.imageUrl));
        // A new square LayoutParams, width by width, replaces the icon's params on each bind, with
        // a right margin of 12dp converted to pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,width);
        layoutParams.rightMargin = BaseUtil.dip2px(mContext, 12);
        viewHolder.ivTaskIcon.setLayoutParams(layoutParams);
        // The 10f corner radius is set again on each bind, so a reused row always shows rounded
        // corners.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(10f);
        viewHolder.ivTaskIcon.getHierarchy().setRoundingParams(roundingParams);
        viewHolder.tvTaskTitle.setText(taskDetail.title);
        viewHolder.tvTaskReward.setText(taskDetail.awardFullDesc);
        // The label is made visible on each bind, whatever state the reused view was left in.
        viewHolder.tvTaskStatus.setVisibility(View.VISIBLE);
        setTaskStatus(taskDetail.status,viewHolder.tvTaskStatus);
        // The click listener is replaced on every bind, so tapping a reused row opens the item now
        // at this position, not the one it showed before.
        setListener(convertView, taskDetail.id);
        return convertView;
    }

    private void setListener(View convertView, final String taskId) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item id goes under the extra key taskItemId. The next line's cast requires
                // mContext to be a DefaultBaseActivity.
                Intent intent = new Intent();
                intent.putExtra("taskItemId", taskId);
                ((DefaultBaseActivity)mContext).ToActivity(intent, TaskDetailActivity.class, false);
            }
        });
    }

    /**
     * Status must be non-null, because a switch on a null String throws NullPointerException. Any
     * value other than the three cases clears the text.
     */
    private void setTaskStatus(String status, TextView tvStatus) {
        switch (status){
            case "PENDING":
                tvStatus.setTextColor(colorGreen);
                tvStatus.setText(mContext.getResources().getString(R.string.app_task_text_pending));
                break;
            case "COMPLETED":
                tvStatus.setTextColor(colorGray);
                tvStatus.setText(mContext.getResources().getString(R.string.app_task_text_completed));
                break;
            case "REJECTED":
                tvStatus.setTextColor(colorRed);
                tvStatus.setText(mContext.getResources().getString(R.string.app_task_text_rejected));
                break;
            // An unknown status clears the text but keeps the color from the previous bind. For
            // example, a row reused after showing REJECTED keeps red until a known status arrives.
            default:
                tvStatus.setText("");
                break;
        }
    }

    /**
     * Keeps the four child views found in the row layout, so getItemView can set them without
     * looking them up again.
     */
    static class ViewHolder extends BaseViewHolder {

        SimpleDraweeView ivTaskIcon;
        TextView tvTaskTitle;
        TextView tvTaskReward;
        TextView tvTaskStatus;

        ViewHolder(View convertView) {
            ivTaskIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_task_icon);
            tvTaskTitle = (TextView) convertView.findViewById(R.id.tv_task_title);
            tvTaskReward = (TextView) convertView.findViewById(R.id.tv_task_reward);
            tvTaskStatus = (TextView) convertView.findViewById(R.id.tv_task_status);
        }
    }
}
