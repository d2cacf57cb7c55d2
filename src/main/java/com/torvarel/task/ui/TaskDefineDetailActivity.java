/*
 * Shows one task definition fetched by the id in the Intent extra "taskDefineId", and lets the
 * user start the task, share it, and open or close a help overlay. setUpData requests the detail
 * behind a loading dialog. On success, the reply's request URL becomes the share link,
 * TaskDefineHelper fills the title, icon, item rows and help image, canDo sets the start button,
 * and a ShareManager is built. The "more" button stays disabled until that success. While the help
 * overlay is visible, back and the help image fade it out instead.
 */
package com.torvarel.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.onekeyshare.ShareData;
import com.torvarel.onekeyshare.ShareManager;
import com.torvarel.share.im.IMPlatform;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.task.R;
import com.torvarel.task.model.TaskDefineDetail;
import com.torvarel.task.tools.TaskConstants;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

import java.util.ArrayList;
import java.util.List;

public class TaskDefineDetailActivity extends DefaultBaseActivity {

    ScrollView layoutTaskHelp;

    SimpleDraweeView ivTaskHelp;

    TextView tvTaskTitle;

    SimpleDraweeView ivTaskIcon;

    TextView tvTaskRule;

    LinearLayout layoutTaskDefineItem;

    TextView tvBeginTask;

    TextView tvOpGuide;

    TextView tvTitleMore;

    TaskDefineHelper taskDefineHelper;

    /**
     * Read from the Intent in setUpData, then reused in the start intent and in every statistics
     * event.
     */
    String taskDefineId;

    /**
     * Null until showLoadSuccessView stores a successfully loaded detail.
     */
    TaskDefineDetail taskDefineDetail;

    /**
     * Holds the request URL of the successful detail reply and becomes the link in the share data.
     */
    public String shareUrl;

    /**
     * Created by initShare after the detail loads; doShareAction does nothing while it is null.
     */
    ShareManager mShareManager;

    @Override
    public int setUpView() {
        return R.layout.app_task_activity_task_define_detail;
    }

    @Override
    public void initView() {
        setTitleText(R.string.app_task_text_task_detail);
        tvTaskTitle = (TextView) findViewById(R.id.tv_task_title);
        tvTaskRule = (TextView) findViewById(R.id.tv_task_rule);
        tvBeginTask = (TextView) findViewById(R.id.tv_begin_task);
        tvOpGuide = (TextView) findViewById(R.id.tv_operation_guide);
        tvTitleMore = (TextView) findViewById(R.id.tv_title_more);
        ivTaskIcon = (SimpleDraweeView) findViewById(R.id.iv_task_icon);
        layoutTaskHelp = (ScrollView) findViewById(R.id.layout_task_help);
        ivTaskHelp = (SimpleDraweeView) findViewById(R.id.iv_task_help);
        layoutTaskDefineItem = (LinearLayout) findViewById(R.id.layout_task_define_item);
        taskDefineHelper = new TaskDefineHelper(this);
        TaskDefineHelper.initAlphaAnimation(layoutTaskHelp);
        tvOpGuide.setOnClickListener(this);
        tvBeginTask.setOnClickListener(this);
        ivTaskHelp.setOnClickListener(this);
        tvTitleMore.setOnClickListener(this);
        // Sharing needs the data built after loading, so this button is enabled only in the
        // success callback.
        tvTitleMore.setEnabled(false);
    }

    @Override
    public void setUpData(Bundle bundle) {
        taskDefineId = getIntent().getStringExtra("taskDefineId");
        final API.ResponseListener responseListener = new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == result.OK) {
                    // shareUrl is set before showLoadSuccessView because that call ends in
                    // initShare, which copies it into ShareData.
                    TaskDefineDetailActivity.this.shareUrl = result.reqUrl;
                    TaskDefineDetail defineDetail = JSONObject.parseObject(result.data, TaskDefineDetail.class);
                    showLoadSuccessView(defineDetail);
                    tvTitleMore.setEnabled(true);
                } else {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        };
        API.getInstance(this).task_getTaskDefineDetail(taskDefineId, responseListener).showDialog(mContext, R.string
                .loading);

        // Records a view of this detail screen for statistics, with the task id embedded in a
        // JSON-like string.
        StatisticsManager.onResume(mContext, "jobDefineDetail", "{jobId:" + taskDefineId + "}", "");

    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. The view id then picks one of four actions, and any other
        // id does nothing more here.
        super.onClick(v);
        if (v.getId() == R.id.tv_begin_task) {
            doBeginTaskAction();
        } else if (v.getId() == R.id.tv_title_more) {
            doShareAction();
        } else if (v.getId() == R.id.tv_operation_guide) {
            doShowGuideAction();
        } else if (v.getId() == R.id.iv_task_help) {
            doHideGuideAction();
        }
    }

    @Override
    public void onTitleBackPress() {
        // While the help overlay shows, back only fades it out. It becomes GONE when the 200 ms
        // fade ends, and a later back press then leaves the screen.
        if (layoutTaskHelp.getVisibility() == View.VISIBLE) {
            taskDefineHelper.actionViewWithAnimOut(layoutTaskHelp);
        } else {
            super.onTitleBackPress();
        }
    }

    public void doShareAction() {

        if (mShareManager != null) {

            mShareManager.openShare();
        }

    }

    /**
     * Only the showPop and showTicket types open TaskSubmitActivity, with the loaded detail and
     * the id as extras. Any other type skips navigation, but the click is logged in every case.
     */
    public void doBeginTaskAction() {
        // 添加领任务逻辑
        if (taskDefineDetail.type.equals(TaskConstants.TASKDEFINETYPE_SHOW_POP) || taskDefineDetail.type.equals(
                TaskConstants.TASKDEFINETYPE_SHOW_TICKET)) {
            Intent intent = new Intent();
            intent.putExtra("taskDefineDetail", taskDefineDetail);
            intent.putExtra("taskDefineId", taskDefineId);
            ToActivity(intent, TaskSubmitActivity.class, true);
        }

        StatisticsManager.onClick(mContext, "jobDefineDetail", "{jobId:" + taskDefineId + "}",
                "submitJob", "jobId=" + taskDefineId);
    }

    public void doShowGuideAction() {
        TaskDefineHelper.actionViewWithAnimIn(layoutTaskHelp);
    }

    public void doHideGuideAction() {
        taskDefineHelper.actionViewWithAnimOut(layoutTaskHelp);
    }

    private void initShare(TaskDefineDetail taskDefineDetail) {
        mShareManager = new ShareManager(this, 2);
        // The share text is the key/value text TaskDefineHelper built while filling the item rows.
        // It stays empty if the helper is null.
        String shareContent = "";
        if (taskDefineHelper != null) {
            shareContent = taskDefineHelper.getShareDetail();
        }

        ShareData shareData = new ShareData(taskDefineDetail.title, shareContent, taskDefineDetail.exampleImageUrl,
                shareUrl);
        // The IM platform is listed so it is hidden from the share choices.
        List<String> needHidePlatform = new ArrayList<String>();
        needHidePlatform.add(IMPlatform.NAME);
        mShareManager.initShareData(shareData, needHidePlatform);
    }

    public void showLoadSuccessView(TaskDefineDetail taskDefineDetail) {
        tvTaskRule.setText(taskDefineDetail.supplementaryRule);

        // The null first slot skips the example image. The icon still gets exampleImageUrl, and
        // the help image goes to ivTaskHelp.
        taskDefineHelper.showLoadSuccessView(taskDefineDetail, null, tvTaskTitle, ivTaskIcon, layoutTaskDefineItem,
                ivTaskHelp);
        tvBeginTask.setVisibility(View.VISIBLE);

        // Stored only here, so doBeginTaskAction sees the detail only after a successful load.
        this.taskDefineDetail = taskDefineDetail;

        // canDo decides both the start button's label and whether it can be clicked.
        if (taskDefineDetail.canDo) {
            tvBeginTask.setText(getResources().getString(R.string.app_task_text_begin_task));
            tvBeginTask.setEnabled(true);
        } else {
            tvBeginTask.setText(getResources().getString(R.string.app_task_text_can_not_join));
            tvBeginTask.setEnabled(false);
        }

        initShare(taskDefineDetail);

    }
}
