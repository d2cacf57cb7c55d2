/*
 * Holds the views of a contact pop-up panel: a root LinearLayout and three TextViews found by id,
 * makeCall, sendMsg and btnCancel. It also stores two String variables, a person id and a phone
 * number, which callers set and read back through the setters, the getters or setVariable. No view
 * reads those variables. They set no dirty bit and executeBindings only clears the flags, so the
 * binding writes nothing to the views. Instances come from the static inflate and bind methods,
 * which check the root view's tag.
 */
package com.torvarel.yaoyi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvarel.yaoyi.R;

public class LayoutPopUpContactPanelBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three TextViews are located by id at slots 1 to 3; slot 0 is the tagged root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.make_call, 1);
        sViewsWithIds.put(R.id.send_msg, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
    }
    // views
    public final android.widget.TextView btnCancel;
    public final android.widget.TextView makeCall;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView sendMsg;
    // variables
    private String mPersonId;
    private String mPhoneNumber;

    public LayoutPopUpContactPanelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable fields, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnCancel = (android.widget.TextView) bindings[3];
        this.makeCall = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendMsg = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 only makes hasPendingBindings report true until the first executeBindings
                // clears it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Ids 10 and 11 route to the person id and the phone number; any other id returns
            // false, and a non-String value fails the cast.
            case 10 :
                setPersonId((String) variable);
                break;
            case 11 :
                setPhoneNumber((String) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setPhoneNumber(String PhoneNumber) {
        // The value is stored only and no rebind is requested; it is kept for callers of
        // getPhoneNumber.
        this.mPhoneNumber = PhoneNumber;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPersonId(String PersonId) {
        this.mPersonId = PersonId;
    }

    public String getPersonId() {
        return mPersonId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass and ends the pending state that invalidateAll
            // began.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutPopUpContactPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPopUpContactPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (LayoutPopUpContactPanelBinding) DataBindingUtil.inflate(inflater, R.layout.layout_pop_up_contact_panel,
                root, attachToRoot, bindingComponent);
    }

    public static LayoutPopUpContactPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPopUpContactPanelBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_pop_up_contact_panel, null, false), bindingComponent);
    }

    public static LayoutPopUpContactPanelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPopUpContactPanelBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag fails equals and throws, so the constructor only ever receives
        // this layout's root.
        if (!"layout/layout_pop_up_contact_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPopUpContactPanelBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
