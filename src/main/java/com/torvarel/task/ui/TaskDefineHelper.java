/*
 * Fills the task definition screen and animates its help overlay. showLoadSuccessView takes views
 * by position, sets the title and icon, and builds one row per award, deliverable rule and
 * limitation. It also loads images whose height is scaled to the device width. Building the rows
 * records their text in taskDetail, which getShareDetail returns for sharing. The fade animations
 * are static fields shared by every instance. initAlphaAnimation must run before either actionView
 * method, and its listeners act on the view passed in its latest call.
 */
package com.torvarel.task.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.torvarel.task.R;
import com.torvarel.task.model.BaseDefineModel;
import com.torvarel.task.model.TaskDefineDetail;
import com.torvarel.yaoyibaseLib.util.DeviceUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskDefineHelper {

    Context mContext;

    /**
     * Resolved once in the constructor and used only for the first item row.
     */
    public int color_red;

    /**
     * Text from the latest buildTaskDefineItem call; it is empty until that call runs.
     */
    public String taskDetail = "";

    /**
     * Static, so all instances share one pair, and each initAlphaAnimation call replaces both.
     */
    static AlphaAnimation alphaAnimationOut;
    static AlphaAnimation alphaAnimationIn;

    public TaskDefineHelper(Context context) {
        super();
        this.mContext = context;
        color_red = context.getResources().getColor(R.color.red);
    }

    public String getTag() {
        return "TaskDefineHelper";
    }

    /**
     * Each fade takes 200 ms. The out fade sets the view GONE when it ends, and the in fade sets
     * it VISIBLE when it ends.
     */
    public static void initAlphaAnimation(final View actionView) {
        alphaAnimationOut = new AlphaAnimation(1, 0);
        alphaAnimationOut.setDuration(200);
        alphaAnimationIn = new AlphaAnimation(0, 1);
        alphaAnimationIn.setDuration(200);

        alphaAnimationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                actionView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        alphaAnimationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                actionView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static void actionViewWithAnimIn(View actionView) {

        // The view is made visible before animating because a GONE view is not drawn, so the
        // fade-in would not be seen.
        actionView.setVisibility(View.VISIBLE);
        actionView.startAnimation(alphaAnimationIn);
    }

    public void actionViewWithAnimOut(View actionView) {
        // The view stays VISIBLE while it fades and becomes GONE only in the out listener.
        actionView.startAnimation(alphaAnimationOut);
    }

    /**
     * @param views 0：示例图片 1：标题 2：图标 3：任务条目布局 4：帮助图片
     */
    public void showLoadSuccessView(TaskDefineDetail taskDefineDetail, View... views) {

        // Slots 0, 3 and 4 may be null and are then skipped. Slots 1 and 2 are always cast and
        // used, so they must hold a TextView and a SimpleDraweeView. The icon is set from
        // exampleImageUrl without the resizing listener.
        if (views[0] != null) {
            loadTaskHelpImage(taskDefineDetail.exampleImageUrl, ((SimpleDraweeView) views[0]));
        }
        // 添加标题
        ((TextView) views[1]).setText(taskDefineDetail.title);
        ((SimpleDraweeView) views[2]).setImageURI(Uri.parse(taskDefineDetail.exampleImageUrl));

        if (views[3] != null) {
            buildTaskDefineItem(taskDefineDetail, (LinearLayout) views[3]);
        }

        if (views[4] != null){
            loadTaskHelpImage(taskDefineDetail.helpImageUrl, ((SimpleDraweeView) views[4]));

        }

    }

    private void buildTaskDefineItem(TaskDefineDetail taskDefineDetail, LinearLayout layoutTaskDefineItem) {

        StringBuilder stringBuilder = new StringBuilder();

        List<BaseDefineModel> baseDefineModelList = new ArrayList<BaseDefineModel>();

        // This order sets the display: awards, then deliverable rules, then limitations. Old rows
        // are removed below, so repeated loads do not stack.
        baseDefineModelList.addAll(taskDefineDetail.awardList);
        baseDefineModelList.addAll(taskDefineDetail.deliverableRuleList);
        baseDefineModelList.addAll(taskDefineDetail.limitationList);

        // 移除所有View
        layoutTaskDefineItem.removeAllViews();

        // The top padding is one thirty-sixth of the device width. On a 1080-pixel-wide screen
        // that is 30 pixels, and the int cast drops any fraction.
        float paddingTop = 1f / 36f * DeviceUtil.getDeviceW((Activity) mContext);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        for (int i = 0; i < baseDefineModelList.size(); i++) {
            BaseDefineModel baseDefineModel = baseDefineModelList.get(i);
            AutoLinearLayout viewItem = (AutoLinearLayout) layoutInflater.inflate(R.layout
                    .app_task_layout_task_define_item, null);
            viewItem.setPadding(0, (int) paddingTop, 0, 0);
            TextView tvKey = (TextView) viewItem.findViewById(R.id.tv_task_define_key);

            TextView tvValue = (TextView) viewItem.findViewById(R.id.tv_task_define_value);

            // Only index 0 is coloured red, so with any awards present the first award is
            // highlighted.
            if (i == 0) {
                tvKey.setTextColor(color_red);
                tvValue.setTextColor(color_red);
            }

            tvKey.setText(baseDefineModel.key);

            tvValue.setText(baseDefineModel.value);

            layoutTaskDefineItem.addView(viewItem);

            layoutTaskDefineItem.invalidate();

            // Each row adds its key directly followed by its value and a newline.
            stringBuilder.append(baseDefineModel.key).append(baseDefineModel.value).append("\n");
        }


        // This replaces the previous text, so with no items it becomes empty.
        taskDetail = stringBuilder.toString();


    }

    public String getShareDetail() {
        return taskDetail;
    }

    protected void loadTaskHelpImage(String imageUrl, final SimpleDraweeView actionImageView) {
        ControllerListener controllerListener = new BaseControllerListener() {

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // The view is resized to the full device width, with its height scaled by the same
                // ratio. A 540 by 300 image on a 1080-wide device gives a scale of 2 and a height
                // of 600.
                if (imageInfo instanceof ImageInfo) {
                    ImageInfo imgInfo = (ImageInfo) imageInfo;
                    int originH = imgInfo.getHeight();
                    int originW = imgInfo.getWidth();
                    int deviceW = DeviceUtil.getDeviceW((Activity) mContext);
                    float s = deviceW / (float) originW;
                    int tureHeight = (int) (originH * s);
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(deviceW, tureHeight);
                    actionImageView.setLayoutParams(linearLayoutParams);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A failure is only logged, and the view's size is left unchanged.
                LogUtil.i(getTag(), "onFailure:" + throwable.getMessage());
            }
        };

        Uri uri;

        // When StringUtil.isEmpty reports the URL empty, a res: URI pointing at the bundled
        // ic_show_ticket image is loaded instead.
        if (StringUtil.isEmpty(imageUrl)) {
            uri = new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.ic_show_ticket)).build();
        } else {
            uri = Uri.parse(imageUrl);
        }

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(controllerListener)
                .build();

        actionImageView.setController(controller);
    }
}
