/*
 * Fills list rows for task notifications, where each item is a TaskTemplateYaoyi whose title,
 * content and message time go into a ViewHolder bound through ButterKnife. The base adapter
 * inflates the layout from injectItemResId, builds the holder through injectViewHolder, and then
 * hands both to getItemView. Tapping the detail area of a row opens TaskDetailActivity with that
 * task's item id.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.task.ui.TaskDetailActivity;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.TaskTemplateYaoyi;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.List;

public class TaskAdapter extends YaoyiBaseAdapter {
    public TaskAdapter(Context ctx) {
        super(ctx);
    }

    public TaskAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_service_notify_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder baseViewHolder) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        // The cast assumes every element of the data list is a TaskTemplateYaoyi.
        final TaskTemplateYaoyi taskTemplate = (TaskTemplateYaoyi) getItem(position);
        viewHolder.tvServiceNotifyTitle.setText(taskTemplate.title);
        viewHolder.tvServiceNotifyContent.setText(taskTemplate.content);
        viewHolder.tvTime.setText(BaseUtil.formatDate(taskTemplate.msgTime, "MM月dd日"));
        // Visibility and text are set on every call because a recycled row may still carry state
        // from the item it showed before.
        viewHolder.layoutCheckDetail.setVisibility(View.VISIBLE);

        // The listener is replaced on each call so that it captures this position's taskTemplate.
        // The cast inside it requires mContext to be a BaseActivity.
        viewHolder.layoutCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("taskItemId", taskTemplate.taskItemId);
                ((BaseActivity) mContext).ToActivity(intent, TaskDetailActivity.class, false);
            }
        });

        // The hint text is rewritten on every bind, so a reused row always shows the same string
        // whatever its earlier item set.
        viewHolder.tvCheckDetail.setText(mContext.getResources().getString(R.string.text_click_to_check));

        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_service_notify_title)
        TextView tvServiceNotifyTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_service_notify_content)
        TextView tvServiceNotifyContent;
        @Bind(R.id.tv_check_detail)
        TextView tvCheckDetail;
        @Bind(R.id.layout_check_detail)
        LinearLayout layoutCheckDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
