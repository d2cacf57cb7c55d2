/*
 * Signs either a prescription or a request scanned from a PC QR code, and returns the outcome to
 * the activity that started it. onCreate shows a progress dialog, attaches a QrSignPresenter,
 * reads the "RECIPE", "clientId" and "signObject" extras, and starts either verifyQrSignature or
 * fetchRecipe. The presenter then calls back into the QrView methods. showPinInput asks for a PIN
 * before calling signRecipe, while signDataCallBack calls signRecipe without one. Every path that
 * completes ends in onSignResult, which stores a SignResultEntity under "ENTITY" and finishes.
 */
package cn.org.bjca.sdk.core.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.org.bjca.sdk.core.util.DialogHelper;
import cn.org.bjca.sdk.core.activity.presenter.QrSignPresenter;
import cn.org.bjca.sdk.core.activity.view.MaterialDialog;
import cn.org.bjca.sdk.core.activity.view.QrView;
import cn.org.bjca.sdk.core.entity.SignEntity;
import cn.org.bjca.sdk.core.entity.SignResultEntity;
import cn.org.bjca.sdk.core.values.ConstantParams;
import cn.org.bjca.sdk.core.values.ErrorCodes;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

public class SignDataActivity extends BaseActivity implements QrView {

    private FrameLayout                 rootLayout;
    private TextView                    hintView;
    /**
     * Chooses the first request in onCreate. Any value other than PCQRSCAN, including null when
     * the extra is missing, fetches the recipe.
     */
    private ConstantParams.SignObject   signObject;
    private QrSignPresenter<QrView>     presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout = buildLayout();
        setContentView(rootLayout);
        // The dialog stays up until showPinInput or onSignResult dismisses it.
        DialogHelper.showProgressDialog(this, ErrorCodes.LOADING_MSG);
        presenter = new QrSignPresenter<>(this);
        presenter.attachView(this);

        SignResultEntity result = new SignResultEntity();
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("RECIPE");
        String clientId = intent.getStringExtra("clientId");
        signObject = (ConstantParams.SignObject) intent.getSerializableExtra("signObject");

        // The engine is given the application context rather than the activity.
        WSecurityEnginePackage.init(getApplicationContext());

        if(signObject == ConstantParams.SignObject.PCQRSCAN){
            presenter.verifyQrSignature(clientId,orderId);
        }else{
            presenter.fetchRecipe(clientId,orderId);
        }

    }

    private FrameLayout buildLayout() {
        rootLayout = new FrameLayout(this);
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);

        hintView = new TextView(this);
        hintView.setText(ErrorCodes.LOADING_MSG);
        hintView.setBackgroundColor(Color.WHITE);
        hintView.setVisibility(View.GONE);
        hintView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams lpHint = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lpHint.gravity = Gravity.CENTER;
        rootLayout.addView(hintView, lpHint);

        return rootLayout;
    }

    /**
     * Replaced on each showPinInput. The button listeners read this field, so they act on the most
     * recently shown dialog.
     */
    public MaterialDialog pinDialog = null;
    /**
     * The last PIN entered; it starts empty.
     */
    private String       PIN        = "";

    @Override
    public void showPinInput(final String signId, final String signData) {

        // The progress dialog from onCreate is closed before the PIN prompt appears.
        DialogHelper.dismissProgressDialog();
        pinDialog = new MaterialDialog(this).setTitle("医网签")
                .setHint("请输入PIN码：")
                .setPositiveButton("签名", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The PIN is taken before the dialog is dismissed. The progress dialog
                        // shown next stays up until onSignResult.
                        PIN = pinDialog.getPIN();
                        pinDialog.dismiss();
                        DialogHelper.showProgressDialog(SignDataActivity.this, ErrorCodes.LOADING_MSG);
                        presenter.signRecipe(PIN, signId, signData);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling only closes the dialog. No result is set, and the activity
                        // stays open with no progress shown.
                        pinDialog.dismiss();
                    }
                });
        pinDialog.show();
    }

    @Override
    public void onSignResult(String status, String message, SignEntity data) {
        // The result code is always RESULT_OK, so a failure is signalled only by the status, for
        // example "-1". Data is set only when it is non-null.
        Intent intent = new Intent();

        SignResultEntity result = new SignResultEntity();
        result.setStatus(status);
        result.setMessage(message);
        if(data != null) {
            result.setData(data);
        }

        intent.putExtra("ENTITY", result);
        this.setResult(RESULT_OK, intent);
        DialogHelper.dismissProgressDialog();
        this.finish();
    }

    @Override
    public void signDataCallBack(ResultEntity result) {
        // A missing result ends the flow with status "-1" and the empty-result message.
        if(result == null){
            onSignResult("-1", ErrorCodes.EMPTY_RESULT_MSG,null);
            return;
        }

        // "0000" is the only success status. Any other status ends the flow with the result's own
        // message. On success, the returned signId and signData are signed with a null PIN.
        if(!result.getStatus().equals("0000")){
            onSignResult("-1", result.getMsg(),null);
        }else{
            String signId = result.getSignId();
            String signData = result.getSignData();
            DialogHelper.showProgressDialog(SignDataActivity.this, ErrorCodes.LOADING_MSG);
            presenter.signRecipe(null,signId, signData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_CANCELED from any request code ends the flow with status "-1" and an empty
        // message. Other result codes are ignored here.
        if(resultCode == RESULT_CANCELED){
            onSignResult("-1","",null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is released after the activity's own teardown.
        presenter.release();
    }
}
