/*
 * Collects one prescription sale record: patient name and phone, a doctor from a search screen, a
 * disease from a separate screen, medicines kept in the local PrescriptionManager database, and
 * two photos (prescription and receipt). Each photo is picked with ImagePicker, shrunk, written to
 * a temp PNG and uploaded at once; the returned URL is kept in prescriptionUrl or receiptUrl.
 * onActivityResult routes results by request code: 1 disease, 3 and 4 images, 1000 doctor, 5
 * medicines. onResume reloads the medicine list every time the screen returns. Submit runs
 * isInputOK, posts the JSON from getParameters, then clears the medicine table and finishes on
 * success.
 */
package com.torvarel.yaoyi.ui.prescription;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.appbase.model.dbmodel.Medicine;
import com.torvarel.appbase.model.dbmodel.PrescriptionManager;
import com.torvarel.imagepicker.ImagePicker;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ebusiness.ui.webview.ChooseMedicineWebViewActivity;
import com.torvarel.yaoyi.model.Doctor;
import com.torvarel.yaoyi.model.UploadImageResultModel;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PictureUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 卖家输入处方单信息页面
 */
public class SubmitPrescriptionActivity extends BaseActivity {

    @Bind(R.id.iv_submit_prescription)
    ImageView ivSubmitPrescription;
    @Bind(R.id.iv_submit_receipt)
    ImageView ivSubmitReceipt;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;
    @Bind(R.id.edt_patient_name)
    EditText edtPatientName;
    @Bind(R.id.edt_patient_tel)
    EditText edtPatientTel;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tv_patient_condition)
    TextView tvPatientCondition;
    /**
     * Shows either the medicine summary built in onResume or a prompt to enter amounts.
     */
    @Bind(R.id.medicine)
    TextView tvMedicine;
    @Bind(R.id.pb_prescription_upload)
    ProgressBar pbPrescriptionUploading;
    @Bind(R.id.pb_receipt_upload)
    ProgressBar pbReceiptUploading;
    @Bind(R.id.linearlayout_submit_prescription)
    LinearLayout layoutSubmitPrescription;
    @Bind(R.id.linearlayout_submit_receipt)
    LinearLayout layoutSubmitreceipt;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The other request codes (1, 3, 4, 5) are written as literals in itemClick and
     * onActivityResult and must stay in step with those branches.
     */
    public static final int REQ_CODE_CHOOSE_DOCTOR = 1000;// 转到选择医生页面
    private Doctor doctor;
    //药品信息集合
    private List<Medicine> medicines = new ArrayList<Medicine>();
    /**
     * Stays null until a receipt upload succeeds; isInputOK blocks submission while it is empty.
     */
    private String receiptUrl;// 回执小票图片地址
    private String prescriptionUrl;// 处方单图片地址
    /**
     * Replaced by every disease result, and becomes null if that result carries no intent.
     */
    private String disease;// 病情
    // 保存到本地路径
    private File mTempDir;
    /**
     * Last successful upload result from either image; the receipt and prescription uploads
     * overwrite each other here.
     */
    private UploadImageResultModel mUploadImageResultModel;

    @Override
    public int setUpView() {
        return R.layout.activity_submit_prescription;
    }

    @Override
    public void initView() {
        tvTitleName.setText(getResources().getString(R.string.prescription_sell_record));
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // The right-hand title action is hidden but still takes up its space (INVISIBLE, not
        // GONE).
        tvTitleMore.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.tv_doctor_name, R.id.tv_patient_condition, R.id.linearlayout_submit_prescription,
            R.id.linearlayout_submit_receipt, R.id.btn_submit, R.id.medicine})
    void itemClick(View v) {
        // Dispatches on the id of the clicked view, one case per id listed in @OnClick.
        switch (v.getId()) {
            case R.id.tv_doctor_name://点击选择医生
                // The chosen doctor comes back in onActivityResult under REQ_CODE_CHOOSE_DOCTOR,
                // only when the result is RESULT_OK.
                ToActivityForResult(SearchDoctorActivity.class, REQ_CODE_CHOOSE_DOCTOR);
                break;
            case R.id.tv_patient_condition://点击选择病情
                Intent intent = new Intent();
                // The current non-blank disease text is sent as "backDisease"; the reply is
                // accepted only with request code 1 and result code 2.
                if (StringUtil.isNotEmpty(tvPatientCondition.getText().toString().trim())) {
                    intent.putExtra("backDisease", tvPatientCondition.getText().toString().trim());
                }
                ToActivityForResult(intent, SubmitDiseaseActivity.class, 1);
                break;
            case R.id.linearlayout_submit_prescription://点击上传处方单
                // Request code 3 routes the picked image to the prescription upload; 4 below
                // routes it to the receipt upload.
                new ImagePicker.Builder(SubmitPrescriptionActivity.this)
                        .setShowCamera(true)
                        .setNeedCrop(false)
                        .start(3);
                break;
            case R.id.linearlayout_submit_receipt://点击上传小票
                new ImagePicker.Builder(SubmitPrescriptionActivity.this)
                        .setShowCamera(true)
                        .setNeedCrop(false)
                        .start(4);
                break;
            case R.id.medicine://点击输入药品数量
                //进入选择药品页面
                jump2ChooseMedicine();
                break;
            case R.id.btn_submit://点击提交
                if (isInputOK()) {
                    // Blocks a second submit while the request is pending. It is re-enabled on a
                    // failed result or an error; on success the activity finishes instead.
                    btnSubmit.setClickable(false);
                    api.prescription_submitPrescriptions(getParameters(), new API.ResponseListener() {
                        @Override
                        public void onResponse(Result result) {
                            if (result.code == Result.OK) {
                                LogUtil.i(getTag(), "上传处方药:" + result.message);
                                makeToast(result.message);

                                //上传完成后清空药品
                                PrescriptionManager manager = PrescriptionManager.getInstance();
                                // Clears the local medicine table so the next record starts with
                                // none selected.
                                manager.deleteAllMedicine();

                                finish();
                            } else {
                                btnSubmit.setClickable(true);
                                makeToast(result.message);
                            }
                        }

                        @Override
                        public void onErrorResponse(String error) {
                            btnSubmit.setClickable(true);
                            makeToast(error);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 本地数据库删除所有药品
        PrescriptionManager manager = PrescriptionManager.getInstance();
        // The medicine table is cleared whenever this activity is destroyed, so selections last
        // only as long as this screen.
        manager.deleteAllMedicine();
    }

    /**
     * 从选择药品页面返回
     */
    @Override
    protected void onResume() {
        super.onResume();
        PrescriptionManager manager = PrescriptionManager.getInstance();
        // Replaces the medicines field, which isInputOK checks. This runs after onActivityResult,
        // so medicines added on the request-5 screen show up here.
        medicines = manager.daoSession.getMedicineDao().loadAll();
        String medicineString = "";
        if (medicines.size() > 0) {
            for (int i = 0; i < medicines.size(); i++) {
                // One line per medicine. For example, salesNum 2 and generalName Amoxicillin give
                // "2x\tAmoxicillin\n".
                medicineString = medicineString + medicines.get(i).getSalesNum() + "x\t" + medicines.get(i)
                        .getGeneralName() + "\n";
            }
            tvMedicine.setText(medicineString);
        } else {
            tvMedicine.setText(getResources().getString(R.string.text_input_medical_amount));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The disease screen has to reply with result code 2; any other code leaves disease and
        // the label unchanged.
        if (requestCode == 1 && resultCode == 2) {//从选择病情界面返回
            disease = handleReceiveDiseaseInfo(data);
        } else if (requestCode == 3) {
            handleChooseImageResult(data, "handleSubmitPrescription");
        } else if (requestCode == 4) {
            handleChooseImageResult(data, "handleSubmitReceipt");
        } else if (requestCode == REQ_CODE_CHOOSE_DOCTOR && resultCode == RESULT_OK) {
            doctor = data.getParcelableExtra("doctor");
            // A blank doctorName means a free-text doctor, so only freeDoctorName is shown.
            // Otherwise the name, hospital and department fill the format string.
            if (StringUtil.isEmpty(doctor.doctorName)) {
                tvDoctorName.setText(doctor.freeDoctorName);
            } else {
                tvDoctorName.setText(getString(R.string.text_doctor_show_all, doctor.doctorName, doctor.hospital, doctor.department));
            }
            LogUtil.i(getTag(), "doctor:" + doctor.freeDoctorName);
        } else if (requestCode == 5) {
            LogUtil.i(getTag(), "ChooseMedicineWebViewActivity");
        }
    }

    private void handleChooseImageResult(Intent data, String submitType) {
        // submitType must be one of the two literal strings passed from onActivityResult; any
        // other value decodes and saves the image but uploads nothing.
        if (data != null) {
            String url = data.getStringExtra(ImagePicker.IMAGE_PATH);
            if (!StringUtil.isEmpty(url)) {
                Bitmap bitmap = PictureUtil.getSmallBitmap(url);
                // A null bitmap is reported with a toast, and no file is written or uploaded.
                if (bitmap == null) {
                    makeToast(getResources().getString(R.string.text_you_choose_image_can_not_edit));
                } else {
                    // The shrunken bitmap is written to a uniquely named file, and that file's
                    // path is what gets uploaded.
                    File file = PictureUtil.saveBitmap2File(bitmap, generateTempfileName());
                    if (submitType.equals("handleSubmitPrescription")) {
                        doUpLoadPrescriptionImgAction(bitmap, file);
                    } else if (submitType.equals("handleSubmitReceipt")) {
                        doUpLoadReceiptImgAction(bitmap, file);
                    }
                }
            }
        }
    }

    private void doUpLoadPrescriptionImgAction(Bitmap bitmap, File file) {
        // The preview appears before the upload finishes. The row stays unclickable until a
        // response or error arrives, so a second pick can't overlap.
        ivSubmitPrescription.setImageBitmap(bitmap);
        pbPrescriptionUploading.setVisibility(View.VISIBLE);
        layoutSubmitPrescription.setClickable(false);
        api.upload(file.getPath(), new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                pbPrescriptionUploading.setVisibility(View.GONE);
                layoutSubmitPrescription.setClickable(true);
                // Code 0 is success here. result.data is parsed as a JSON array, and only the
                // first element's imageUrl is kept; an empty or null array leaves prescriptionUrl
                // unchanged.
                if (result.code == 0) {
                    LogUtil.i(getTag(), "resultModels:" + result.message);
                    List<UploadImageResultModel> resultModels = JSON.parseArray(result.data, UploadImageResultModel
                            .class);
                    LogUtil.i(getTag(), "resultModels:" + resultModels);
                    if (resultModels != null && resultModels.size() > 0) {
                        mUploadImageResultModel = resultModels.get(0);
                        prescriptionUrl = mUploadImageResultModel.imageUrl;
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // On error, any URL from an earlier successful upload is kept, even though the
                // preview now shows the new image.
                pbPrescriptionUploading.setVisibility(View.GONE);
                layoutSubmitPrescription.setClickable(true);
            }
        });

    }

    /**
     * Same flow as the prescription upload, but it writes receiptUrl and drives the receipt views.
     */
    private void doUpLoadReceiptImgAction(Bitmap bitmap, File file) {
        ivSubmitReceipt.setImageBitmap(bitmap);
        pbReceiptUploading.setVisibility(View.VISIBLE);
        layoutSubmitreceipt.setClickable(false);
        api.upload(file.getPath(), new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                pbReceiptUploading.setVisibility(View.GONE);
                layoutSubmitreceipt.setClickable(true);
                if (result.code == 0) {
                    LogUtil.i(getTag(), "resultModels:" + result.message);
                    List<UploadImageResultModel> resultModels = JSON.parseArray(result.data, UploadImageResultModel
                            .class);
                    LogUtil.i(getTag(), "resultModels:" + resultModels);
                    if (resultModels != null && resultModels.size() > 0) {
                        mUploadImageResultModel = resultModels.get(0);
                        receiptUrl = mUploadImageResultModel.imageUrl;
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                pbReceiptUploading.setVisibility(View.GONE);
                layoutSubmitreceipt.setClickable(true);
            }
        });
    }

    private String generateTempfileName() {
        // The name comes from the current millisecond count; for example, 123456 gives
        // "Temp_123456.png".
        return "Temp_" + String.valueOf(System.currentTimeMillis()) + ".png";
    }

    /**
     * 获得当前选择的病情
     */
    private String handleReceiveDiseaseInfo(Intent data) {
        String disease;
        if (data == null) {
            disease = null;
        } else {
            disease = data.getStringExtra("disease");
            // The label shows the trimmed text, but the untrimmed value is returned and later sent
            // as "disease".
            tvPatientCondition.setText(disease.trim());
        }
        return disease;
    }

    /**
     * 进入选择药品页面
     */
    private void jump2ChooseMedicine() {
        Intent intent = new Intent();
        ((BaseActivity) mContext).ToActivityForResult(intent, ChooseMedicineWebViewActivity.class, 5);
    }


    /**
     * 获取请求参数
     */
    private String getParameters() {
        JSONObject object = new JSONObject();
        // doctor is dereferenced without a check; submit calls this only after isInputOK has
        // confirmed doctor is non-null.
        object.put("department", doctor.department);
        object.put("doctorId", doctor.doctorId);
        object.put("doctorName", doctor.doctorName);
        object.put("freeDoctorName", doctor.freeDoctorName);
        object.put("hospital", doctor.hospital);

        // 本地数据库获取药品信息
        PrescriptionManager manager = PrescriptionManager.getInstance();
        // Reads the table again rather than using the medicines field, so the request holds
        // exactly what is stored at submit time.
        List<Medicine> medicinesData = manager.daoSession.getMedicineDao().loadAll();

        JSONArray personArray = new JSONArray();
        personArray.addAll(medicinesData);

        JSONObject rootObj = new JSONObject();
        rootObj.put("cashRecorderUrl", receiptUrl);
        rootObj.put("disease", disease);
        rootObj.put("doctor", object);
        rootObj.put("medicine", personArray);
        // mobileNo is included only when the trimmed phone is non-blank, but the untrimmed text is
        // what gets sent.
        if (StringUtil.isNotEmpty(edtPatientTel.getText().toString().trim())) {
            rootObj.put("mobileNo", edtPatientTel.getText().toString());
        }
        rootObj.put("name", edtPatientName.getText().toString());
        rootObj.put("prescriptionPhotoUrl", prescriptionUrl);
        return rootObj.toString();
    }

    /**
     * 是否可以上传数据
     */
    private boolean isInputOK() {
        // Checks run in order, and only the first failure shows a toast. A phone of "1381234" (7
        // characters) is rejected, while an empty phone passes this check.
        boolean result = false;
        if (StringUtil.isNotEmpty(edtPatientTel.getText().toString().trim()) && edtPatientTel.getText().toString()
                .length() < 11) {
            makeToast(R.string.text_input_patient_check_tel);
        } else if (StringUtil.isEmpty(prescriptionUrl)) {
            makeToast(R.string.text_please_upload_prescription_picture);
        } else if (StringUtil.isEmpty(receiptUrl)) {
            makeToast(R.string.text_please_upload_tickets);
        } else if (StringUtil.isEmpty(edtPatientName.getText().toString().trim())) {
            makeToast(R.string.text_please_input_patient_name);
        } else if (doctor == null) {
            makeToast(R.string.text_please_choose_doctor);
        } else if (medicines == null || medicines.isEmpty()) {
            makeToast(R.string.text_please_choose_medicine);
        } else {
            result = true;
        }
        return result;
    }
}
