/*
 * Shows the drugs of a prescription, takes a total price and has the doctor digitally sign the
 * prescription before the price is submitted. doConfirmAction checks the amount and the unique id,
 * then opens either a certificate-download dialog or a sign dialog depending on whether a
 * certificate exists. Confirming the sign dialog starts BJCA signing; its outcome comes back
 * through onActivityResult under request code 1003, and a successful signature leads to
 * signPrescription, which posts the amount and recipe id and finishes with RESULT_OK. Statistics
 * events are logged at page entry, at each dialog choice and after each sign result.
 */
package com.torvarel.yaoyi.ui.airdrugstore;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.org.bjca.sdk.core.entity.SignResultEntity;

import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.PrescriptionListAdapter;
import com.torvarel.yaoyi.model.Drug;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.tools.BJCAHelper;
import com.torvarel.yaoyi.tools.CashierInputFilter;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.AndroidBug5497Workaround;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

public class PriceConfirmActivity extends BaseActivity {
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.et_total_money)
    EditText etTotalMoney;
    @Bind(R.id.btn_confirm_price)
    Button btnConfirmPrice;

    String recipeId;    //处方ID
    String uniqueId;    //唯一标记
    List<Drug> drugs;   //药品列表

    /**
     * Reported as isSuccessful after each sign result: reset to 0 whenever a 1003 result arrives
     * and set to -1 only after a successful signature.
     */
    private int statisticClickEventStatus = 0;

    @Override
    public int setUpView() {
        return R.layout.activity_price_confirm;
    }

    @Override
    public void initView() {
        //软件盘处理
        if (Build.VERSION.SDK_INT > 18) {
            AndroidBug5497Workaround.assistActivity(this);            // 此处为android 4.4以上版本时
        }

        tvTitleName.setText(getResources().getString(R.string.choose_confirm_drug));
        // INVISIBLE rather than GONE keeps the view's space in the title bar while hiding it.
        tvTitleMore.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        //接收上个界面传过来的数据
        recipeId = getIntent().getStringExtra("recipeId");
        // A missing extra leaves the field null; a null uniqueId later makes doConfirmAction
        // refuse to sign, and null drugs leaves the list without an adapter.
        uniqueId = getIntent().getStringExtra("uniqueId");
        drugs = getIntent().getParcelableArrayListExtra("drugs");
        // The id is wrapped as a brace string, e.g. recipeId "42" gives "{id:42}"; the same form
        // is used by every statistics call here.
        StatisticsManager.onResume(mContext, "airDrugDetailInputPrice", "{id:" + recipeId + "}", "");

        if (drugs != null) {
            PrescriptionListAdapter pListAdapter = new PrescriptionListAdapter(this, drugs);
            listView.setAdapter(pListAdapter);
        }

        //设置金额输入过滤器
        InputFilter[] filters = {new CashierInputFilter()};
        // The amount text is constrained by CashierInputFilter; its trimmed text is what
        // signPrescription sends to the server.
        etTotalMoney.setFilters(filters);
    }

    @OnClick(R.id.btn_confirm_price)
    void doConfirmAction() {
        // Checks run in order: an empty or whitespace-only amount stops first, then a missing
        // unique id, and only then is the certificate checked.
        if (etTotalMoney.getText().toString().trim().isEmpty()) {
            makeToast(R.string.text_please_enter_prescription_total_money);
        } else if (StringUtil.isEmpty(uniqueId)) {
            makeToast(R.string.text_you_can_not_sign_prescription);
        } else {
            if (!BJCAHelper.certExist(this))   //证书不存在
                showDialog4DownloadCert();
            else
                showDialog4Sign();
        }
    }

    /**
     * 没有证书提示框
     */
    void showDialog4DownloadCert() {
        // Confirming only opens the BJCA doctor page; signing is not started here, so the user
        // must tap confirm again afterwards to reach the sign dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.doctor_sign)
                .setMessage(R.string.text_doctor_has_no_cert_tips)
                .setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss(); //关闭对话框
                    }

                }).setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                BJCAHelper.startDoctorPage(PriceConfirmActivity.this);
            }
        });
        dialog.create().show();
    }

    /**
     * 是否签字弹窗
     */
    void showDialog4Sign() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.doctor_sign)
                .setMessage(R.string.text_doctor_sign_tips)
                .setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining logs isConfirm=0, while confirming logs isConfirm=-1 before
                        // signing is launched with the unique id.
                        StatisticsManager.onShowDialog(PriceConfirmActivity.this, "airDrugDetailInputPrice", "{id:" + recipeId + "}", "clickSubmitRegister", "isConfirm=0");
                        dialog.dismiss(); //关闭对话框
                    }

                }).setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                StatisticsManager.onShowDialog(PriceConfirmActivity.this, "airDrugDetailInputPrice", "{id:" + recipeId + "}", "clickSubmitRegister", "isConfirm=-1");
                //拉起签名
                BJCAHelper.signRecipe(PriceConfirmActivity.this, uniqueId);
            }
        });
        dialog.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are passed to the superclass only and otherwise ignored.
        if (requestCode == 1003) {
            statisticClickEventStatus = 0;
            // A null result counts as a cancel and returns early, so no clickSubmitSign statistic
            // is logged for it.
            if (data == null) { //取消返回
                makeToast(getResources().getString(R.string.text_SDK_sign_cancel));
                return;
            }

            if (data.getSerializableExtra("ENTITY") != null) {
                SignResultEntity signResult = (SignResultEntity) data.getSerializableExtra("ENTITY");
                // A status of "0" takes the success path; any other status shows the failure text
                // followed by the returned message.
                if (signResult.getStatus().equals("0")) {           // 返回成功

                    // [数字签名]盖章图片
                    String stamp = signResult.getData().getStamp();
                    // The stamp image returned by the signature is stored through AppUtil for use
                    // outside this screen.
                    AppUtil.setBJCAStamp(stamp);
                    // [数字签名]签名数据
                    String signData = signResult.getData().getSignedData();
                    //  [数字签名]唯一编号
                    String uniqueId = signResult.getData().getUniqueId();
                    LogUtil.i("PriceConfirmActivity", "stamp:" + stamp + ",signData:" + signData + ",uniqueId:" + uniqueId);
                    // The upload starts before the success toast, so the sign-success message
                    // appears while the server request is still running.
                    signPrescription();
                    statisticClickEventStatus = -1;
                    makeToast(getResources().getString(R.string.text_SDK_sign_success));
                } else {
                    //  签名失败，显示错误信息
                    makeToast(getResources().getString(R.string.text_SDK_sign_failed) + signResult.getMessage());
                }
            } else {
                makeToast(getResources().getString(R.string.text_SDK_sign_failed_wrong_type));
            }

            // For example a successful signature with amount "12.5" logs
            // "isSuccessful=-1&price=12.5"; a failed one logs isSuccessful=0. The amount is logged
            // untrimmed.
            StatisticsManager.onClick(this, "airDrugDetailInputPrice", "{id:" + recipeId + "}", "clickSubmitSign", "isSuccessful=" + statisticClickEventStatus + "&price=" + etTotalMoney.getText().toString());
        } // 1003 end
    }

    private void signPrescription() {
        // Sends the trimmed amount with recipeId; showDialog displays a requesting indicator on
        // this activity while the call runs.
        api.remotePharmacy_signedPrescription(etTotalMoney.getText().toString().trim(), recipeId, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                //请求成功返回
                if (result.code == Result.OK) {
                    makeToast(getResources().getString(R.string.text_sign_submit_success));
                    // RESULT_OK tells the launching screen the signed price was accepted before
                    // this screen closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On a server or network failure the screen stays open with the confirm button
                    // enabled so the user can retry.
                    btnConfirmPrice.setEnabled(true);
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String errorInfo) {
                //请求失败返回
                btnConfirmPrice.setEnabled(true);
                makeToast(errorInfo);
            }
        }).showDialog(this, R.string.requesting);
    }
}
