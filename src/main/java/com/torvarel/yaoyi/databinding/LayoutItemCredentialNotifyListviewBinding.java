/*
 * Binds a CredentialNotifyTemplate to a notification list row: title, formatted time, shop,
 * contact and phone lines, plus a plain View and a check button that are hidden when the audit
 * state is 1. Callers create it with inflate or bind, then pass the template to setCredential or
 * setVariable, which marks a dirty bit and schedules executeBindings. A click on the check button
 * goes through a numbered OnClickListener back into this object and on to CredentialsPresenter,
 * together with the template held at click time. Dirty bits are read and cleared under the
 * instance lock before any view is touched.
 */
package com.torvarel.yaoyi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.CredentialNotifyTemplate;
import com.torvarel.yaoyi.ui.conversion.presenter.CredentialsPresenter;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

public class LayoutItemCredentialNotifyListviewBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is reached through a binding tag, none through an id
     * alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once in the constructor with source id 1, and reattached to the check button on each
     * full rebind.
     */
    private final android.view.View.OnClickListener mCallback1;

    // views
    public final TextView tvCheckInvoice;
    public final TextView tvInvoiceOrder;
    public final TextView tvInvoiceShop;
    public final TextView tvInvoiceType;
    public final TextView tvTime;
    public final TextView tvTitle;
    // variables
    private CredentialNotifyTemplate mCredential;

    /**
     * Bit 0x1 means a new template and 0x2 a full invalidation; bits 0x4 and 0x8 are set only on
     * the local copy inside executeBindings. Starting at -1 keeps every bit set until the first
     * pass clears them.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout mboundView0;

    private final android.view.View mboundView6;

    public LayoutItemCredentialNotifyListviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root, 1 to 5 the text lines, 6 the plain View, and 7 the check
        // button.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCheckInvoice = (TextView) bindings[7];
        this.tvCheckInvoice.setTag(null);
        this.tvInvoiceOrder = (TextView) bindings[4];
        this.tvInvoiceOrder.setTag(null);
        this.tvInvoiceShop = (TextView) bindings[3];
        this.tvInvoiceShop.setTag(null);
        this.tvInvoiceType = (TextView) bindings[5];
        this.tvInvoiceType.setTag(null);
        this.tvTime = (TextView) bindings[2];
        this.tvTime.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit that attaches the click listener, so the button is wired by
            // invalidateAll, not by setCredential.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 5 is handled; other ids return false.
            case 5:
                setCredential((CredentialNotifyTemplate) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCredential(CredentialNotifyTemplate Credential) {
        this.mCredential = Credential;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // The views update on the next executeBindings, not inside this call.
        super.requestRebind();
    }

    public CredentialNotifyTemplate getCredential() {
        return this.mCredential;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every notification is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means a setter racing with this
            // pass leaves fresh bits for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String credentialContactInformation = null;
        long credentialMsgTime = 0;
        java.lang.String tvInvoiceShopAndroidStringTextAptitudeCredentialShopName = null;
        java.lang.String credentialContact = null;
        int credentialAuditStateInt1ViewGONEViewVISIBLE = 0;
        int credentialAuditState = 0;
        com.torvarel.yaoyi.model.CredentialNotifyTemplate credential = mCredential;
        java.lang.String tvInvoiceOrderAndroidStringTextContactCredentialContact = null;
        java.lang.String credentialShopName = null;
        java.lang.String credentialTitle = null;
        java.lang.String baseUtilFormatDateMMddHHmmCredentialMsgTime = null;
        java.lang.String tvInvoiceTypeAndroidStringTextAptitudePhoneCredentialContactInformation = null;
        boolean credentialAuditStateInt1 = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null template the locals keep their defaults (null strings, msgTime 0,
            // auditState 0). The three resource strings are still formatted, with a null argument,
            // and the time is formatted from 0.
            if (credential != null) {
                // read credential.contactInformation
                credentialContactInformation = credential.contactInformation;
                // read credential.msgTime
                credentialMsgTime = credential.msgTime;
                // read credential.contact
                credentialContact = credential.contact;
                // read credential.auditState
                credentialAuditState = credential.auditState;
                // read credential.shopName
                credentialShopName = credential.shopName;
                // read credential.title
                credentialTitle = credential.title;
            }
            // read @string/text_aptitude_phone.format(credential.contactInformation)
            tvInvoiceTypeAndroidStringTextAptitudePhoneCredentialContactInformation = tvInvoiceType.getResources().getString(R.string.text_aptitude_phone, credentialContactInformation);
            // read BaseUtil.formatDateMMddHHmm(credential.msgTime)
            baseUtilFormatDateMMddHHmmCredentialMsgTime = BaseUtil.formatDateMMddHHmm(credentialMsgTime);
            // read @string/text_contact.format(credential.contact)
            tvInvoiceOrderAndroidStringTextContactCredentialContact = tvInvoiceOrder.getResources().getString(R.string.text_contact, credentialContact);
            // read credential.auditState == 1
            credentialAuditStateInt1 = (credentialAuditState) == (1);
            // read @string/text_aptitude.format(credential.shopName)
            tvInvoiceShopAndroidStringTextAptitudeCredentialShopName = tvInvoiceShop.getResources().getString(R.string.text_aptitude, credentialShopName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (credentialAuditStateInt1) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
            // Audit state 1 hides both the plain View and the check button with GONE, so they take
            // no space; any other value shows them. For example, auditState 2, or 0 from a null
            // template, gives VISIBLE.
            if (credentialAuditStateInt1) {
                credentialAuditStateInt1ViewGONEViewVISIBLE = View.GONE;
            } else {
                credentialAuditStateInt1ViewGONEViewVISIBLE = View.VISIBLE;
            }
        }
        // Fires for either a new template or invalidateAll, so the constructor's pass fills every
        // line and sets both visibilities.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView6.setVisibility(credentialAuditStateInt1ViewGONEViewVISIBLE);
            this.tvCheckInvoice.setVisibility(credentialAuditStateInt1ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvInvoiceOrder, tvInvoiceOrderAndroidStringTextContactCredentialContact);
            TextViewBindingAdapter.setText(this.tvInvoiceShop, tvInvoiceShopAndroidStringTextAptitudeCredentialShopName);
            TextViewBindingAdapter.setText(this.tvInvoiceType, tvInvoiceTypeAndroidStringTextAptitudePhoneCredentialContactInformation);
            TextViewBindingAdapter.setText(this.tvTime, baseUtilFormatDateMMddHHmmCredentialMsgTime);
            TextViewBindingAdapter.setText(this.tvTitle, credentialTitle);
        }
        // A pass started by setCredential alone (dirtyFlags 0x1) skips this, leaving the listener
        // attached by the earlier full pass in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvCheckInvoice.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId/* = 1 */, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // credential
        com.torvarel.yaoyi.model.CredentialNotifyTemplate credential = mCredential;

        // mCredential is read at click time, so the presenter gets the template bound most
        // recently, or null if none was ever set; sourceId is not checked because this is the only
        // callback.
        CredentialsPresenter.onCheckDetailClick(callbackArg_0, credential);
    }

    public static LayoutItemCredentialNotifyListviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemCredentialNotifyListviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds; the row is attached to root only when attachToRoot
        // is true.
        return DataBindingUtil.<LayoutItemCredentialNotifyListviewBinding>inflate(inflater, R.layout.layout_item_credential_notify_listview, root, attachToRoot, bindingComponent);
    }

    public static LayoutItemCredentialNotifyListviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemCredentialNotifyListviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout params are not applied, and then checks the tag
        // through bind.
        return bind(inflater.inflate(R.layout.layout_item_credential_notify_listview, null, false), bindingComponent);
    }

    public static LayoutItemCredentialNotifyListviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemCredentialNotifyListviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose root tag names another layout causes a RuntimeException that shows the tag
        // actually found.
        if (!"layout/layout_item_credential_notify_listview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemCredentialNotifyListviewBinding(bindingComponent, view);
    }
}
