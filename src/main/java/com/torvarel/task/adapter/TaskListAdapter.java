/*
 * Binds TaskDefineItemDetail entries into rows that show a rounded square icon, a title, reward
 * text, progress text and area text. Tapping a row opens TaskDefineDetailActivity with that
 * definition's id. The base adapter gets the row layout from injectItemResId and the holder from
 * injectViewHolder, and getItemView fills the holder for each position. AutoUtils.autoSize runs on
 * the row in the holder's constructor and again at the end of each bind.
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
import com.torvarel.task.model.TaskDefineItemDetail;
import com.torvarel.task.ui.TaskDefineDetailActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.DeviceUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 任务主要页面列表展示adapter
 *
 */
public class TaskListAdapter extends DefaultBaseAdapter {

    /**
     * Icon side length in pixels, scaled from 345 once per adapter. The cast throws
     * ClassCastException unless mContext is an Activity.
     */
    int width = DeviceUtil.getScaleW((Activity) mContext,345);

    public TaskListAdapter(Context context) {
        super(context);
    }

    public TaskListAdapter(Context context, List<? extends Parcelable> datas) {
        super(context, datas);
    }

    @Override
    public BaseViewHolder injectViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public int injectItemResId() {
        return R.layout.app_task_layout_item_task_list;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every entry in the data list must be a TaskDefineItemDetail, or this cast throws.
        final TaskDefineItemDetail taskDetail = (TaskDefineItemDetail) getItem(position);
        viewHolder.ivTaskIcon.setImageURI(Uri.parse(taskDetail.imageUrl));
        // A new square LayoutParams replaces the icon's params on each bind, with a right margin
        // of 12dp converted to pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,width);
        layoutParams.rightMargin = BaseUtil.dip2px(mContext,12);
        viewHolder.ivTaskIcon.setLayoutParams(layoutParams);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(10f);
        viewHolder.ivTaskIcon.getHierarchy().setRoundingParams(roundingParams);
        viewHolder.tvTaskReward.setText(taskDetail.awardDesc);
        viewHolder.tvTaskProgress.setText(taskDetail.quantityDesc);
        viewHolder.tvTaskArea.setText(taskDetail.areaDesc);
        viewHolder.tvTaskTitle.setText(taskDetail.title);
        // The listener is replaced on each bind and keeps the whole item, so a reused row opens
        // the definition now at this position.
        setListener(convertView,taskDetail);
        // Runs after the icon's params have been replaced on this bind, so it acts on the row's
        // final layout params.
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    public void setListener(View convertView, final TaskDefineItemDetail taskDetail){
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The id is read from the captured item at tap time and sent under the extra key
                // taskDefineId. The cast requires mContext to be a DefaultBaseActivity.
                intent.putExtra("taskDefineId", taskDetail.id);
                ((DefaultBaseActivity)mContext).ToActivity(intent, TaskDefineDetailActivity.class, false);
            }
        });
    }

    /**
     * Keeps the row's child views found once when the holder is built, so binding only sets their
     * contents.
     */
    static class ViewHolder extends BaseViewHolder {

        SimpleDraweeView ivTaskIcon;
        TextView tvTaskTitle;
        TextView tvTaskReward;
        TextView tvToFinish;
        TextView tvTaskProgress;
        TextView tvTaskArea;

        ViewHolder(View convertView) {
            ivTaskIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_task_icon);
            tvTaskTitle = (TextView) convertView.findViewById(R.id.tv_task_title);
            tvTaskReward = (TextView) convertView.findViewById(R.id.tv_task_reward);
            tvToFinish = (TextView) convertView.findViewById(R.id.tv_to_finish);
            tvTaskProgress = (TextView) convertView.findViewById(R.id.tv_task_progress);
            tvTaskArea = (TextView) convertView.findViewById(R.id.tv_task_area);
            AutoUtils.autoSize(convertView);
        }
    }
}
