/*
 * A modal dialog for choosing among the "dev", "stage" and "prod" flavors, with the one reported
 * by ProductFlavorsManager preselected. Radio changes only update mTargetFlavor; nothing is stored
 * until OK is pressed. On OK, if the choice differs from the current flavor, it writes it to the
 * "pref_cur_flavor" preference, pauses 200 ms and kills its own process. Cancel, or OK with an
 * unchanged choice, only dismisses the dialog.
 */
package com.torvarel.yaoyi.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torvarel.tools.DeviceInfoUtil;
import com.torvarel.tools.PreferenceUtil;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.tools.ProductFlavorsManager;

/**
 * 切换渠道包编译环境的dialog
 */
public class SwitchProductFlavorDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog  mDialog;

    /**
     * Field initialisers run before the constructor body, so the current flavor is read once per
     * dialog, and mTargetFlavor starts equal to it; if the user changes nothing, OK only
     * dismisses.
     */
    private String mCurFlavor = ProductFlavorsManager.getInstance().getCurFlavor();
    private String mTargetFlavor = mCurFlavor;

    public SwitchProductFlavorDialog(Context context) {
        mContext = context;
        initView();
    }

    private void initView(){
        mDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_switch_product_flavor, null,false);
        mDialog.setContentView(dialogView);
        // Neither outside touches nor the back key close the dialog, so only the two buttons end
        // it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = DeviceInfoUtil.getDisplayMetrics(mContext); // 获取屏幕尺寸

        // For example, on a 1080 px wide screen the dialog is 864 px wide.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度的4/5
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.rg_flavors);
        // The listener is attached before the preselection below, so checking the current flavor's
        // button fires it and sets mTargetFlavor to the value it already holds.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_dev:
                        mTargetFlavor = "dev";
                        break;
                    case R.id.rb_stage:
                        mTargetFlavor = "stage";
                        break;
                    case R.id.rb_prod:
                        mTargetFlavor = "prod";
                        break;
                    // Unknown ids leave mTargetFlavor unchanged.
                    default:
                        break;
                }
            }
        });

        RadioButton rbDev   = (RadioButton) dialogView.findViewById(R.id.rb_dev);
        RadioButton rbStage = (RadioButton) dialogView.findViewById(R.id.rb_stage);
        RadioButton rbProd  = (RadioButton) dialogView.findViewById(R.id.rb_prod);

        switch (mCurFlavor){
            case "dev":
                rbDev.setChecked(true);
                break;
            case "stage":
                rbStage.setChecked(true);
                break;
            case "prod":
                rbProd.setChecked(true);
                break;
            // An unrecognised current flavor leaves no button checked, and mTargetFlavor keeps
            // that value until the user picks a button.
            default:
                break;
        }

        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_choose_env_cancel);
        Button btnOk     = (Button) dialogView.findViewById(R.id.btn_choose_env_ok);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_choose_env_cancel:
                if (mDialog != null){
                    mDialog.dismiss();
                }
                break;
            case R.id.btn_choose_env_ok:
                if (mDialog != null){
                    mDialog.dismiss();
                }

                // The preference is written and the process killed only when the flavor actually
                // changes.
                if (!mCurFlavor.equals(mTargetFlavor)) {
                    PreferenceUtil.putString("pref_cur_flavor",mTargetFlavor);
                    // 延时退出
                    try {
                        // The pause runs on the thread handling the click, blocking it for 200 ms
                        // before the kill.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Killing its own pid ends the app at once, so nothing after this line runs.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;
        }
    }

    /**
     * mDialog is built in the constructor, so show can be called any time after construction.
     */
    public void show(){
        mDialog.show();
    }
}
