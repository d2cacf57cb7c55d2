/*
 * Lets a buyer edit two invoice templates, the dedicated one at list index 0 and the normal one at
 * index 1, and choose which one is the default. setUpData loads the list through getInvoices,
 * which fills the edit fields and checkboxes and only then attaches mWatcher, so that later typing
 * sets mIsModified. Tapping a layout row asks the server to switch the default, tapping a hint
 * toggles that template's detail panel, and a save button validates with checkParam before posting
 * the edited template and reloading. Back and the title back button leave at once unless
 * mIsModified is set, in which case they first ask for confirmation.
 */
package com.torvarel.yaoyi.ui.invoice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvarel.imageview.ImageViewer;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.data.api.ApiCenterDataSource;
import com.torvarel.yaoyi.ebusiness.model.InvoiceTemplate;
import com.torvarel.yaoyi.model.SampleGraphUrls;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.EResult;
import com.torvarel.yaoyibaseLib.common.EResultStatus;
import com.torvarel.yaoyibaseLib.common.Result;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceManagementActivity extends BaseActivity {

    /**
     * These values are sent to the server as the wanted default type and compared with each
     * template's taxType; 1 means dedicated and 2 means normal.
     */
    private final int INVOICE_TYPE_DEDICATED = 1;
    private final int INVOICE_TYPE_NORMAL = 2;
    @Bind(R.id.tv_title_name)
    TextView mTitle;
    @Bind(R.id.cb_normal_invoice)
    CheckBox mCbNormalInvoice;
    @Bind(R.id.cb_dedicated_invoice)
    CheckBox mCbDedicatedInvoice;
    @Bind(R.id.tv_dedicated_invoice)
    TextView mDefaultDedicatedInvoiceHint;
    @Bind(R.id.tv_normal_invoice)
    TextView mDefaultNormalInvoiceHint;
    @Bind(R.id.layout_dedicated_invoice_detail)
    View mLayoutDedicatedInvoiceDetail;
    @Bind(R.id.layout_normal_invoice_detail)
    View mLayoutNormalInvoiceDetail;

    @Bind(R.id.edt_normal_invoice_company_name)
    EditText mNormalCompanyName;
    @Bind(R.id.edt_dedicated_invoice_company_name)
    EditText mDedicatedCompanyName;
    @Bind(R.id.edt_normal_invoice_taxpayer_code)
    EditText mEditNormalTaxpayerCode;
    @Bind(R.id.edt_dedicated_invoice_taxpayer_code)
    EditText mEditDedicatedTaxpayerCode;
    @Bind(R.id.edt_register_address)
    EditText mEditRegisterAddress;
    @Bind(R.id.edt_register_tel)
    EditText mEditRegisterTel;
    @Bind(R.id.edt_bank_name)
    EditText mEditBankName;
    @Bind(R.id.edt_bank_account_num)
    EditText mEditBankAccountNum;

    /**
     * Only a result that carries this request code together with RESULT_OK makes onActivityResult
     * reload the templates.
     */
    private static final int REQUEST_CODE_MODIFY_INVOICE = 40;
    /**
     * Filled once in setUpData and passed to the list and switch requests. Zero or below means no
     * templates are ever loaded.
     */
    private int mTorvarelId;
    /**
     * Stays null until the first successful load. showInvoiceDetail and switchDefaultInvoice do
     * nothing while it is null, and the rest of the code reads index 0 as dedicated and index 1 as
     * normal.
     */
    private List<InvoiceTemplate> mInvoiceTemplates;
    /**
     * Set by mWatcher and cleared only after a successful save. showSavePrompt reads it to decide
     * whether leaving needs confirmation.
     */
    private boolean mIsModified;
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires for any change to the six fields getInvoices watches. The two company-name
            // fields carry no watcher, so editing only them never marks the screen modified.
            mIsModified = true;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int setUpView() {
        return R.layout.activity_manage_invoice_template;
    }

    @Override
    public void initView() {
        mTitle.setText(R.string.invoice_management);
        // The back arrow routes to this activity's onClick override, which runs the same save
        // prompt as the system back key.
        findViewById(R.id.tv_title_back).setOnClickListener(this);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        StatisticsManager.onResume(this, "myInvoice", null, null);

        // Skipping the load for a non-positive id keeps mInvoiceTemplates null, so every action
        // that needs templates silently does nothing.
        mTorvarelId = AppUtil.getYPZDWUID();
        if (mTorvarelId > 0) {
            getInvoices();
        }
    }

    /**
     * A row tap only switches the default when that row is not already checked, so tapping the
     * current default sends no request. A hint tap only opens or closes that template's panel.
     */
    @OnClick({R.id.layout_dedicated_invoice,
            R.id.tv_normal_invoice,
            R.id.layout_normal_invoice,
            R.id.tv_dedicated_invoice})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_dedicated_invoice:
                if (!mCbDedicatedInvoice.isChecked()) {
                    switchDefaultInvoice(INVOICE_TYPE_DEDICATED);
                }
                break;
            case R.id.layout_normal_invoice:
                if (!mCbNormalInvoice.isChecked()) {
                    switchDefaultInvoice(INVOICE_TYPE_NORMAL);
                }
                break;
            case R.id.tv_normal_invoice:
                showInvoiceDetail(INVOICE_TYPE_NORMAL);
                break;
            case R.id.tv_dedicated_invoice:
                showInvoiceDetail(INVOICE_TYPE_DEDICATED);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the chosen panel and closes the other one, so at most one detail panel is open. The
     * arrow icon is picked after the toggle from the new visibility. For example, with the
     * dedicated panel GONE, a tap makes it VISIBLE and shows the down arrow, while the normal
     * panel is forced GONE with a right arrow.
     */
    private void showInvoiceDetail(int invoiceType) {
        if (mInvoiceTemplates != null) {
            if (invoiceType == INVOICE_TYPE_DEDICATED) {
                mLayoutDedicatedInvoiceDetail.setVisibility(mLayoutDedicatedInvoiceDetail.getVisibility() == View.GONE
                        ? View.VISIBLE : View.GONE);
                mDefaultDedicatedInvoiceHint.setCompoundDrawablesWithIntrinsicBounds
                        (0, 0, mLayoutDedicatedInvoiceDetail.getVisibility() == View.GONE ? R.mipmap.ic_arrow_right : R.mipmap.ic_arrow_down, 0);

                mLayoutNormalInvoiceDetail.setVisibility(View.GONE);
                mDefaultNormalInvoiceHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);

            } else {
                mLayoutNormalInvoiceDetail.setVisibility(mLayoutNormalInvoiceDetail.getVisibility() == View.GONE
                        ? View.VISIBLE : View.GONE);
                mDefaultNormalInvoiceHint.setCompoundDrawablesWithIntrinsicBounds
                        (0, 0, mLayoutNormalInvoiceDetail.getVisibility() == View.GONE ? R.mipmap.ic_arrow_right : R.mipmap.ic_arrow_down, 0);

                mLayoutDedicatedInvoiceDetail.setVisibility(View.GONE);
                mDefaultDedicatedInvoiceHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);

            }
        }
    }

    /**
     * A reload here replaces the cached templates and refills the fields from the server's copy.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_MODIFY_INVOICE) {
            getInvoices();
        }
    }

    /**
     * Both checkboxes are set from one value, so exactly one is checked for type 1 or 2 and
     * neither for any other value. Only the hint of the chosen type gets the gray color.
     */
    private void changeViewVisibility(int defaultInvoiceType) {
        mCbNormalInvoice.setChecked(defaultInvoiceType == INVOICE_TYPE_NORMAL);
        mCbDedicatedInvoice.setChecked(defaultInvoiceType == INVOICE_TYPE_DEDICATED);
        mDefaultDedicatedInvoiceHint.setTextColor(defaultInvoiceType == INVOICE_TYPE_DEDICATED ? getResources().getColor(R.color.gray_common_color_9) : 0);
        mDefaultNormalInvoiceHint.setTextColor(defaultInvoiceType == INVOICE_TYPE_NORMAL ? getResources().getColor(R.color.gray_common_color_9) : 0);
    }

    /**
     * Before asking the server, refuses to switch to a template that is unsaved (id 0) or has no
     * taxpayer code, offering to open its panel instead. The server call runs only when that check
     * passes, or when the template at that index is null.
     */
    private void switchDefaultInvoice(final int defaultInvoiceType) {
        if (mInvoiceTemplates != null) {

            if (defaultInvoiceType == INVOICE_TYPE_NORMAL) {
                // Index 1 is the normal template. If the user chooses to fill it in,
                // showInvoiceDetail toggles the normal panel, and the method returns before any
                // request is sent.
                if (mInvoiceTemplates.get(1) != null && (mInvoiceTemplates.get(1).id == 0 || TextUtils.isEmpty(mInvoiceTemplates.get(1).taxPayCode))) {
                    new AlertDialog.Builder(this).setMessage(R.string.normal_invoice_empty_hint).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.to_fill_out, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showInvoiceDetail(INVOICE_TYPE_NORMAL);
                        }
                    }).show();
                    return;
                }
            } else if (defaultInvoiceType == INVOICE_TYPE_DEDICATED) {
                // Same guard for the dedicated template at index 0, with its own message.
                if (mInvoiceTemplates.get(0) != null && (mInvoiceTemplates.get(0).id == 0 || TextUtils.isEmpty(mInvoiceTemplates.get(0).taxPayCode))) {
                    new AlertDialog.Builder(this).setMessage(R.string.dedicate_invoice_empty_hint).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.to_fill_out, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showInvoiceDetail(INVOICE_TYPE_DEDICATED);
                        }
                    }).show();
                    return;
                }

            }
            // The checkboxes change only after the server reports success, so a failed switch
            // leaves the previous default shown and toasts the server's message.
            api.e_commerce_switch_invoice_type(mTorvarelId, defaultInvoiceType, new API.ResponseListener() {
                @Override
                public void onResponse(Result result) {
                    boolean isSuccessful;
                    EResult eResult = (EResult) result;
                    if (eResult.Status.equals(EResultStatus.Success.toString())) {
                        changeViewVisibility(defaultInvoiceType);
                        isSuccessful = true;
                    } else {
                        isSuccessful = false;
                        makeToast(eResult.message);
                    }

                    // resultInvoiceType is read from the checkbox after the response is handled.
                    // For example, a failed attempt to make normal the default while dedicated
                    // stays checked logs isSuccessful=false&wantInvoiceType=2&resultInvoiceType=1.
                    // A transport error reaches onErrorResponse instead and logs nothing.
                    String cpas = "isSuccessful=" + isSuccessful + "&wantInvoiceType=" + defaultInvoiceType + "&resultInvoiceType=" + (mCbNormalInvoice.isChecked() ? INVOICE_TYPE_NORMAL : INVOICE_TYPE_DEDICATED);
                    StatisticsManager.onClick(InvoiceManagementActivity.this, "myInvoice", null, "clickInvoiceType", cpas);
                }

                @Override
                public void onErrorResponse(String error) {
                    makeToast(error);
                }
            }).showDialog(this, R.string.submitting);
        }
    }

    /**
     * Fetches the buyer's templates and refreshes the form. It runs on start, after a successful
     * save and after a matching activity result.
     */
    private void getInvoices() {
        api.e_commerce_get_invoice_list(mTorvarelId, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                EResult eResult = (EResult) result;
                if (eResult.Status.equals(EResultStatus.Success.toString())) {
                    // A success response without a taxList key leaves the cached list and all
                    // fields unchanged.
                    JSONObject jsonObject = JSON.parseObject(eResult.data);
                    if (jsonObject.containsKey("taxList")) {
                        mInvoiceTemplates = JSON.parseArray(jsonObject.getString("taxList"), InvoiceTemplate.class);
                        // Removing the watcher before adding it back keeps repeated loads from
                        // stacking duplicate watchers on the same field.
                        mEditDedicatedTaxpayerCode.removeTextChangedListener(mWatcher);
                        mEditNormalTaxpayerCode.removeTextChangedListener(mWatcher);
                        mEditRegisterAddress.removeTextChangedListener(mWatcher);
                        mEditRegisterTel.removeTextChangedListener(mWatcher);
                        mEditBankName.removeTextChangedListener(mWatcher);
                        mEditBankAccountNum.removeTextChangedListener(mWatcher);
                        // The normal template only fills the taxpayer code and company name. The
                        // address, phone and bank fields all come from the dedicated template at
                        // index 0.
                        mEditNormalTaxpayerCode.setText(mInvoiceTemplates.get(1).taxPayCode);
                        mNormalCompanyName.setText(mInvoiceTemplates.get(1).taxCompany);
                        InvoiceTemplate dedicatedInvoice = mInvoiceTemplates.get(0);
                        mEditDedicatedTaxpayerCode.setText(dedicatedInvoice.taxPayCode);
                        mDedicatedCompanyName.setText(dedicatedInvoice.taxCompany);
                        mEditRegisterAddress.setText(dedicatedInvoice.registerAddr);
                        mEditRegisterTel.setText(dedicatedInvoice.registerTel);
                        mEditBankName.setText(dedicatedInvoice.bankName);
                        mEditBankAccountNum.setText(dedicatedInvoice.bankAccount);
                        // The first template flagged isDefault decides which checkbox is checked.
                        // If none is flagged, the checkboxes keep their previous state.
                        for (InvoiceTemplate invoice : mInvoiceTemplates) {
                            if (invoice.isDefault) {
                                changeViewVisibility(invoice.taxType);
                                break;
                            }
                        }

                        // Watchers are attached after filling the fields so that setText doesn't count as an edit
                        mEditDedicatedTaxpayerCode.addTextChangedListener(mWatcher);
                        mEditNormalTaxpayerCode.addTextChangedListener(mWatcher);
                        mEditRegisterAddress.addTextChangedListener(mWatcher);
                        mEditRegisterTel.addTextChangedListener(mWatcher);
                        mEditBankName.addTextChangedListener(mWatcher);
                        mEditBankAccountNum.addTextChangedListener(mWatcher);
                    }
                } else {
                    makeToast(eResult.message);
                    L.e(getTag(), eResult.message, eResult);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        }).showDialog(this, R.string.requesting);
    }

    /**
     * The view id decides both which fields checkParam validates and which cached template is
     * overwritten.
     */
    @OnClick({R.id.btn_normal_invoice_save,
            R.id.btn_dedicated_invoice_save})
    void modifyInvoice(View v) {
        if (checkParam(v.getId() == R.id.btn_normal_invoice_save ? INVOICE_TYPE_NORMAL : INVOICE_TYPE_DEDICATED)) {
            InvoiceTemplate invoiceInfo;
            if (v.getId() == R.id.btn_normal_invoice_save) {
                // The cached template object is changed in place, so its fields keep the typed
                // values even if the request later fails. The normal template only takes the
                // taxpayer code; its company name is not read from the form.
                invoiceInfo = mInvoiceTemplates.get(1);
                invoiceInfo.taxPayCode = mEditNormalTaxpayerCode.getText().toString().trim();
            } else {
                invoiceInfo = mInvoiceTemplates.get(0);
                invoiceInfo.taxPayCode = mEditDedicatedTaxpayerCode.getText().toString().trim();
                invoiceInfo.registerAddr = mEditRegisterAddress.getText().toString().trim();
                invoiceInfo.registerTel = mEditRegisterTel.getText().toString().trim();
                invoiceInfo.bankName = mEditBankName.getText().toString().trim();
                invoiceInfo.bankAccount = mEditBankAccountNum.getText().toString().trim();
            }
            // The user id is read again here rather than taken from mTorvarelId. Before sending,
            // isDefault is set to true, and the sent copy has id 0.
            invoiceInfo.buyerid = AppUtil.getYPZDWUID();
            invoiceInfo.isDefault = true;
            // Only the JSON tree gets id 0, so the cached template keeps its own id for the guard
            // in switchDefaultInvoice.
            JsonObject request = new Gson().toJsonTree(invoiceInfo).getAsJsonObject();
            request.addProperty("id", 0);
            api.e_commerce_modify_invoice(new Gson().toJson(request), new API.ResponseListener() {
                @Override
                public void onResponse(Result result) {
                    EResult eResult = (EResult) result;
                    if (eResult.Status.equals(EResultStatus.Success.toString())) {
                        // Clearing the flag before the reload lets the user leave without a
                        // prompt. The reload's setText calls do not set it again because the
                        // watchers are removed while the fields are filled.
                        mIsModified = false;
                        getInvoices();
                        // The listener passed in collapses both detail panels and resets both
                        // arrows when the dialog calls it.
                        AppUtil.showMailQualificationDialog(InvoiceManagementActivity.this, api, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDefaultDedicatedInvoiceHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);
                                mDefaultNormalInvoiceHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);
                                mLayoutDedicatedInvoiceDetail.setVisibility(View.GONE);
                                mLayoutNormalInvoiceDetail.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        makeToast(eResult.message);
                    }
                }

                @Override
                public void onErrorResponse(String error) {
                    makeToast(error);
                }
            }).showDialog(InvoiceManagementActivity.this, R.string.submitting);
        }
    }


    /**
     * Fetches the taxpayer-code sample on an IO thread and handles the result on the main thread.
     * Both example links show the same image.
     */
    @OnClick({R.id.tv_normal_invoice_example,
            R.id.tv_dedicated_invoice_example})
    void viewInputExample() {
        ApiCenterDataSource
                .getInstance()
                .getSampleGraph("invoiceTaxPayerCode")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.torvarel.basenet.model.Result<SampleGraphUrls>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(TAG, e.getMessage(), e);
                        makeToast(e.getMessage());
                    }

                    @Override
                    public void onNext(com.torvarel.basenet.model.Result<SampleGraphUrls> sampleGraphUrlsResult) {
                        // Only code 0 opens the viewer, using the first URL in the list. Any other
                        // code shows nothing and gives no message, while a thrown error is logged
                        // and toasted.
                        if (sampleGraphUrlsResult.getCode() == 0) {
                            String sampleUrl = (String) sampleGraphUrlsResult.getData().getSampleGraphUrls().get(0);
                            L.v(TAG, "sampleUrl: " + sampleUrl);
                            new ImageViewer.Builder(InvoiceManagementActivity.this)
                                    .setPictureUrl(sampleUrl)
                                    .start();
                        }
                    }
                });
    }

    /**
     * Returns true only when the chosen template's fields pass, toasting the first problem found.
     * The taxpayer code must be non-empty after trimming and exactly 15, 18 or 20 characters long,
     * so a 17-character code fails and an 18-character one passes.
     */
    private boolean checkParam(int invoiceType) {
        String taxPayCode;
        if (invoiceType == INVOICE_TYPE_NORMAL) {
            taxPayCode = mEditNormalTaxpayerCode.getText().toString().trim();
        } else {
            taxPayCode = mEditDedicatedTaxpayerCode.getText().toString().trim();
        }
        if (TextUtils.isEmpty(taxPayCode)) {
            Toast.makeText(mContext, R.string.input_tax_payer_code_hint, Toast.LENGTH_SHORT).show();
            return false;
        } else if (taxPayCode.length() != 15
                && taxPayCode.length() != 18
                && taxPayCode.length() != 20) {
            Toast.makeText(mContext, R.string.tax_payer_code_length_hint, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // A normal invoice needs only the taxpayer code. A dedicated one also needs address,
            // phone, bank name and account, checked in that order, with focus moved to the first
            // empty field.
            if (invoiceType == INVOICE_TYPE_NORMAL) {
                return true;
            }
            if (TextUtils.isEmpty(mEditRegisterAddress.getText().toString().trim())) {
                Toast.makeText(mContext, R.string.input_invoice_register_address_hint, Toast.LENGTH_SHORT).show();
                mEditRegisterAddress.requestFocus();
            } else if (TextUtils.isEmpty(mEditRegisterTel.getText().toString().trim())) {
                Toast.makeText(mContext, R.string.input_invoice_register_num, Toast.LENGTH_SHORT).show();
                mEditRegisterTel.requestFocus();
            } else if (TextUtils.isEmpty(mEditBankName.getText().toString().trim())) {
                Toast.makeText(mContext, R.string.input_invoice_bank_name, Toast.LENGTH_SHORT).show();
                mEditBankName.requestFocus();
            } else if (TextUtils.isEmpty(mEditBankAccountNum.getText().toString().trim())) {
                Toast.makeText(mContext, R.string.input_invoice_bank_account_num, Toast.LENGTH_SHORT).show();
                mEditBankAccountNum.requestFocus();
            } else {
                return true;
            }
        }
        // Reached only when a dedicated field is empty, since every passing path has already
        // returned true.
        return false;
    }


    /**
     * super is not called, so the activity leaves only through showSavePrompt's finish calls.
     */
    @Override
    public void onBackPressed() {
        showSavePrompt();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_back) {
            showSavePrompt();
        }
    }

    /**
     * Cancel keeps the screen and its unsaved edits. OK finishes without saving, and the typed
     * values are lost.
     */
    private void showSavePrompt() {
        if (!mIsModified) {
            finish();
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.invoice_unsaved_hint).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    InvoiceManagementActivity.this.finish();
                }
            }).show();
        }
    }
}
