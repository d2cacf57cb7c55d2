/*
 * Loads one task item by the "taskItemId" extra and shows its review state. The server reply is
 * parsed into one of two detail models. Both routes copy the shared task-definition fields into a
 * TaskDefineDetail for TaskDefineHelper to render. The SXP route then also fills the receipt,
 * quantity, award and date views, while the SPop route hides that block. The status string sets
 * the badge colour and the action button, and the taskDefineId saved during loading is what that
 * button sends to TaskDefineDetailActivity.
 */
package com.torvarel.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.task.R;
import com.torvarel.task.model.BaseTaskDetail;
import com.torvarel.task.model.TaskDefineDetail;
import com.torvarel.task.model.TaskSPopDetail;
import com.torvarel.task.model.TaskSXPDetail;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class TaskDetailActivity extends DefaultBaseActivity {
    TextView            tvTaskTitle, tvTaskStatus, tvTaskOrder, tvTaskSellNo, tvTaskTicketTime, tvTaskBonuses;
    TextView            tvMakeMoney;
    SimpleDraweeView    ivTaskIcon;

    View                layoutTaskSubmitItems;
    AutoLinearLayout    layoutTaskDefineItem;

    /**
     * Built in initView with this activity; it draws the title, icon and define items from a
     * TaskDefineDetail.
     */
    TaskDefineHelper    defineHelper;

    /**
     * Set only when a detail load succeeds; until then it is null, and do2MakeMoneyAction would
     * send a null extra.
     */
    public String taskDefineId;

    @Override
    public int setUpView() {
        return R.layout.app_task_activity_task_detail;
    }

    @Override
    public void initView() {
        setTitleText(R.string.app_task_text_task_audit);
        hideTitleMore();
        tvTaskTitle = (TextView) findViewById(R.id.tv_task_title);
        tvTaskStatus = (TextView) findViewById(R.id.tv_task_status);

        layoutTaskDefineItem = (AutoLinearLayout) findViewById(R.id.layout_task_define_item);
        ivTaskIcon = (SimpleDraweeView) findViewById(R.id.iv_task_icon);

        tvTaskOrder = (TextView) findViewById(R.id.tv_task_order);
        tvTaskSellNo = (TextView) findViewById(R.id.tv_task_sell_no);
        tvTaskTicketTime = (TextView) findViewById(R.id.tv_task_ticket_time);
        tvTaskBonuses = (TextView) findViewById(R.id.tv_task_bonuses);
        tvMakeMoney = (TextView) findViewById(R.id.tv_continue_make_money);
        layoutTaskSubmitItems = findViewById(R.id.layout_task_submit_items);
        tvMakeMoney.setOnClickListener(this);
        ivTaskIcon.setOnClickListener(this);

        defineHelper = new TaskDefineHelper(this);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // A missing extra gives a null id, which is handed to the request unchanged.
        String taskItemId = getIntent().getStringExtra("taskItemId");
        API.getInstance(this).task_taskItemDetail(taskItemId, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // Non-OK codes and transport errors only show a toast, and no view is filled in.
                if (result.code == result.OK) {
                    // The kind is chosen by the top-level JSON keys. A "date" key selects the
                    // SXP model; everything else is parsed as SPop.
                    if (JSONObject.parseObject(result.data).containsKey("date")){
                        TaskSXPDetail sxpDetail = JSONObject.parseObject(result.data, TaskSXPDetail.class);
                        showLoadSuccessView4SXP(sxpDetail);
                    }else{
                        TaskSPopDetail spopDetail = JSONObject.parseObject(result.data, TaskSPopDetail.class);
                        showLoadSuccessView4SPop(spopDetail);
                    }
                } else {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        });
    }

    /**
     * The define fields are copied one by one because TaskDefineHelper takes a TaskDefineDetail
     * rather than the item model. The null arguments leave out the help image view and the last
     * parameter.
     */
    public void showLoadSuccessView4SXP(TaskSXPDetail detail){
        setViewAccordingTaskStatus(detail);
        TaskDefineDetail defineDetail = new TaskDefineDetail();
        defineDetail.deliverableRuleList = detail.deliverableRuleList;
        defineDetail.limitationList = detail.limitationList;
        defineDetail.awardList = detail.awardList;
        defineDetail.title = detail.title;
        defineDetail.exampleImageUrl = detail.imageUrl;
        taskDefineId = detail.taskDefineId;
        defineHelper.showLoadSuccessView(defineDetail, null, tvTaskTitle, ivTaskIcon, layoutTaskDefineItem, null);
        tvTaskOrder.setText(detail.receiptCode);
        // Appending "" turns the value into a String, so the CharSequence overload of setText is
        // used; an int argument would be read as a string resource id.
        tvTaskSellNo.setText(detail.quantity + "");
        tvTaskBonuses.setText(detail.awardDesc);
        // The server date is reformatted with the pattern held in a string resource.
        tvTaskTicketTime.setText(BaseUtil.formatDateString(detail.date, mContext.getResources().getString(R.string.app_task_text_task_detail_date_format)));
    }

    public void showLoadSuccessView4SPop(TaskSPopDetail detail){
        setViewAccordingTaskStatus(detail);
        TaskDefineDetail defineDetail = new TaskDefineDetail();
        defineDetail.deliverableRuleList = detail.deliverableRuleList;
        defineDetail.limitationList = detail.limitationList;
        defineDetail.awardList = detail.awardList;
        defineDetail.title = detail.title;
        defineDetail.exampleImageUrl = detail.imageUrl;
        taskDefineId = detail.taskDefineId;
        defineHelper.showLoadSuccessView(defineDetail, null, tvTaskTitle, ivTaskIcon, layoutTaskDefineItem, null);
        // The SPop route sets none of the receipt, quantity or date views and hides their whole
        // block instead.
        layoutTaskSubmitItems.setVisibility(View.GONE);
    }

    /**
     * 根据任务状态设定显示
     * @param detail
     */
    private void setViewAccordingTaskStatus(BaseTaskDetail detail) {
        if (detail instanceof TaskSXPDetail){
            showTaskStatusViews(((TaskSXPDetail) detail).statusDesc, ((TaskSXPDetail) detail).status);
        }else if (detail instanceof TaskSPopDetail){
            showTaskStatusViews(((TaskSPopDetail) detail).statusDesc, ((TaskSPopDetail) detail).status);
        }
    }

    /**
     * 展示任务状态
     * @param statusDesc
     * @param status
     */
    private void showTaskStatusViews(String statusDesc, String status) {
        tvTaskStatus.setText(statusDesc);
        tvMakeMoney.setVisibility(View.VISIBLE);
        int myStatus = -1;
        switch (status) {
            case "PENDING":
                myStatus = 0;
                break;
            case "COMPLETED":
                myStatus = 1;
                break;
            case "REJECTED":
                myStatus = 2;
                break;
        }

        switch (myStatus) {
            case 0:// 审核中
                tvTaskStatus.setBackgroundColor(getResources().getColor(R.color.yellow));
                tvMakeMoney.setVisibility(View.GONE);
                break;

            case 1:// 已完成
                tvTaskStatus.setBackgroundColor(getResources().getColor(R.color.green));
                tvMakeMoney.setBackgroundColor(getResources().getColor(R.color.yellow));
                tvMakeMoney.setText(getResources().getString(R.string.app_task_text_continue_to_make_money));
                break;

            case 2:// 已拒绝
                tvTaskStatus.setBackgroundColor(getResources().getColor(R.color.red));
                tvMakeMoney.setBackgroundColor(getResources().getColor(R.color.green));
                tvMakeMoney.setText(getResources().getString(R.string.app_task_text_redo_task));
                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the continue button is handled here; every other click is left to the base class.
        if (v.getId() == R.id.tv_continue_make_money){
            do2MakeMoneyAction();
        }
    }

    public void do2MakeMoneyAction(){
        Intent intent = new Intent();
        intent.putExtra("taskDefineId", taskDefineId);
        ToActivity(intent, TaskDefineDetailActivity.class, true);
    }

}
