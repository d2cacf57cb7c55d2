/*
 * Drives a bottom pop-up panel that lets the user contact a person by in-app message or by phone.
 * The constructor builds the dialog and its binding at once, so initContactInfo or the
 * four-argument showContactPanel can then store the person id, phone number and maker id. The
 * click handlers read those values when tapped. The message button passes them to
 * loadAccIdByPersonId, which tries the person id first and otherwise the phone number, and reports
 * through the callback. The call button opens the dialer, and both buttons log a click event
 * carrying the maker id.
 */
package com.torvarel.yaoyi.model.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.databinding.LayoutPopUpContactPanelBinding;

public class PromotionContactModel {
    private String mMakerId;
    private String mPersonId;
    private String mPhoneNumber;
    private Activity mActivity;
    private PromotionContactCallback mPromotionContactCallback;
    private Dialog mPopDialog;
    private LayoutPopUpContactPanelBinding mPopBinding;

    /**
     * The methods here invoke only loadStart and loadFinish; contactPerson is never called by this
     * class.
     */
    public interface PromotionContactCallback {
        void loadStart();

        void loadFinish();

        void contactPerson(String yqAccId);
    }

    /**
     * Building the dialog here is needed because initContactInfo writes to the binding without a
     * null check.
     */
    public PromotionContactModel(Activity context) {
        mActivity = context;
        initPopDialog();
    }

    /**
     * Without this constructor the callback stays null, and the message button then logs its event
     * but loads nothing.
     */
    public PromotionContactModel(Activity context,PromotionContactCallback promotionContactCallback) {
        this(context);
        mPromotionContactCallback = promotionContactCallback;
    }

    private void initPopDialog() {
        mPopDialog = new Dialog(mActivity, R.style.PushUpInDialog);
        mPopBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.layout_pop_up_contact_panel, null, false);
        // A minimum width larger than any screen makes the panel's content stretch across the full
        // dialog width.
        mPopBinding.getRoot().setMinimumWidth(10000);
        Window w = mPopDialog.getWindow();
        w.setWindowAnimations(R.style.PushUpInDialogAnimation);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        // Applies the edited layout parameters, which place the dialog at the bottom of the
        // window.
        mPopDialog.onWindowAttributesChanged(lp);
        mPopDialog.setCanceledOnTouchOutside(true);
        mPopDialog.setContentView(mPopBinding.getRoot());
        mPopBinding.sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either a person id or a phone number is enough here, because loading falls back
                // from one to the other.
                if (!TextUtils.isEmpty(mPersonId) || !TextUtils.isEmpty(mPhoneNumber)) {
                    if (mPromotionContactCallback != null) {
                        loadAccIdByPersonId(mPersonId, mPhoneNumber, mPromotionContactCallback);
                    }
                    StatisticsManager.onClick(mActivity, "myMaker", "", "clickMaker", "type=" + mActivity.getResources().getString(R.string.contact) + "&makerId=" + mMakerId + "&contactStyle=" + mActivity.getResources().getString(R.string.im));
                } else {
                    showToast(R.string.str_phone_error);
                }
            }
        });
        mPopBinding.makeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number alone is required, and the panel closes once the dialer is
                // launched.
                if (!TextUtils.isEmpty(mPhoneNumber)) {
                    contactPhone(mPhoneNumber);
                    StatisticsManager.onClick(mActivity, "myMaker", "", "clickMaker", "type=" + mActivity.getResources().getString(R.string.contact) + "&makerId=" + mMakerId + "&contactStyle=" + mActivity.getResources().getString(R.string.text_tel));
                    showContactPanel(false);
                } else {
                    showToast(R.string.str_phone_error);
                }
            }
        });
        mPopBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactPanel(false);
            }
        });
    }

    /**
     * Skips the toast when the activity is gone or finishing, or when the resource text is empty.
     */
    public void showToast(int resId) {
        if (mActivity != null && !mActivity.isFinishing()) {
            String msg = mActivity.getString(resId);
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Updates both the binding variables shown in the panel and the fields the click handlers
     * read; the maker id is left unchanged.
     */
    public void initContactInfo(String phoneNumber, String personId) {
        mPopBinding.setPersonId(personId);
        mPopBinding.setPhoneNumber(phoneNumber);

        mPersonId = personId;
        mPhoneNumber = phoneNumber;
    }

    /**
     * Showing is skipped while the dialog is already visible. Hiding uses cancel, which is
     * harmless on a dialog that is not shown.
     */
    public void showContactPanel(boolean show) {
        if (mPopDialog != null) {
            if (show) {
                if (!mPopDialog.isShowing()) {
                    mPopDialog.show();
                }
            } else {
                mPopDialog.cancel();
            }
        }
    }

    /**
     * Unlike initContactInfo, this updates only the fields and not the binding, so the panel keeps
     * showing values from the last initContactInfo call. The handlers still use the new values,
     * because they read the fields when clicked.
     */
    public void showContactPanel(boolean show, String personId, String phoneNumber, String makerId) {
        showContactPanel(show);
        mPersonId = personId;
        mPhoneNumber = phoneNumber;
        mMakerId = makerId;
    }

    public void loadAccIdByPersonId(PromotionContactCallback contactCallback) {
        loadAccIdByPersonId(mPersonId, mPhoneNumber,contactCallback);
    }

    /**
     * A non-empty person id makes loadStart and loadFinish run back to back with no work between.
     * An empty id defers to the phone lookup.
     */
    public void loadAccIdByPersonId(String personId, String phoneNumber, PromotionContactCallback contactCallback) {
        L.d("devlog", "loadAccIdByPersonId personId:" + personId);
        if (!TextUtils.isEmpty(personId)) {
            contactCallback.loadStart();
            contactCallback.loadFinish();
        } else {
            loadAccIdByPhone(phoneNumber, contactCallback);
        }
    }

    public void loadAccIdByPhone(PromotionContactCallback contactCallback) {
        loadAccIdByPhone(mPhoneNumber, contactCallback);
    }

    /**
     * When the phone number is also empty, neither callback method runs.
     */
    public void loadAccIdByPhone(String phoneNumber, final PromotionContactCallback contactCallback) {
        L.d("devlog", "loadAccIdByPhone phoneNumber:" + phoneNumber);
        if (!TextUtils.isEmpty(phoneNumber)) {
            contactCallback.loadStart();
            contactCallback.loadFinish();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, for example tel: followed by
     * the digits. It places no call.
     */
    public void contactPhone(String phoneNumber) {
        if (mActivity != null && !mActivity.isFinishing()) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            mActivity.startActivity(intent);
        }
    }
}
