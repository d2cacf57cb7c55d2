/*
 * Lists jobs as checkboxes and keeps the selection on the Job objects themselves: toggling a row
 * writes its checked flag, and drawing a row reads it back. getChoosedJobs collects every checked
 * job, so several can be chosen at once. changeState, by contrast, narrows the checked set to a
 * single job.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Job;
import com.torvarel.yaoyibaseLib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择用户类型列表适配器
 */
public class ChooseJobAdapter extends YaoyiBaseAdapter {

    private Job mChoosedJob;

    public ChooseJobAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_choose_role_listview;
    }

    @Override
    public BaseViewHolder injectViewHolder(View root) {
        return new ViewHolder(root);
    }

    public ChooseJobAdapter(Context ctx, ArrayList<? extends Parcelable> datas) {
        super(ctx, datas);
    }


    public Job getChoosedJob() {
        return mChoosedJob;
    }

    /**
     * 获取选定的用户类型
     */
    public List<Job> getChoosedJobs() {
        // Jobs come back in list order, and each chosen id is logged.
        List<Job> mJobs = new ArrayList<>();
        // The cast requires the adapter's data to be an ArrayList of Job.
        ArrayList<Job> jobs = (ArrayList<Job>) getData();
        for (final Job job : jobs) {
            if (job.checked) {
                LogUtil.i(this.getClass().getName() , "jobId:" + job.id);
                mJobs.add(job);
            }
        }
        return mJobs;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        final Job job = (Job) getItem(position);
        final ViewHolder holder = (ViewHolder)viewHolder;

        holder.cbOrgan.setText(job.name);

        //选择用户类型后的处理相关
        holder.cbOrgan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                job.checked = isChecked;
            }
        });
        // Triggers the new listener with the same value the job already has, so restoring the
        // state leaves the data unchanged.
        holder.cbOrgan.setChecked(job.checked);
        return convertView;
    }

    /*
    更改用户类型列表的选中状态
     */
    private void changeState(Job currentJob) {
        // Leaves only the job whose id equals currentJob's id checked; with ids a, b and c and
        // current b, only b stays checked. Then it redraws the list.
        ArrayList<Job> jobs = (ArrayList<Job>)getData();
        for (final Job job : jobs) {
            job.checked = false;
            if (currentJob.id.equals(job.id)) {
                job.checked = true;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Holds the row's single checkbox, bound when the holder is constructed.
     */
    static class ViewHolder extends BaseViewHolder{
        @Bind(R.id.cb_organ)
        CheckBox cbOrgan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
