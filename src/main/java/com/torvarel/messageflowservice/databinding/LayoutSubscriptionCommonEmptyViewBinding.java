/*
 * Binds the empty-view layout, a single root LinearLayout with no ids or includes, and holds one
 * String variable, message. The message can be set directly or through setVariable with id 6.
 * setMessage only stores the value and executeBindings only clears the dirty flags, so the stored
 * message is read back through getMessage.
 */
package com.torvarel.messageflowservice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torvarel.messageflowservice.R;

public class LayoutSubscriptionCommonEmptyViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private String mMessage;
    private final LinearLayout mboundView0;

    static {
        // Both tables are null because the layout has no included layouts and no views with ids,
        // so mapBindings fills only slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutSubscriptionCommonEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed local fields means nothing here is watched for changes.
        super(bindingComponent, root, 0);
        // -1 sets every bit until invalidateAll below sets the flags to 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidation bit, and requestRebind then schedules executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, and there is no included binding to consult.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            // 6 is the only id this class accepts. Any other id returns false, which tells the
            // caller the variable is not on this layout.
            case 6:
                setMessage((String) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setMessage(String Message) {
        this.mMessage = Message;
    }

    public String getMessage() {
        return this.mMessage;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock makes hasPendingBindings return false after each
            // pass.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutSubscriptionCommonEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionCommonEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutSubscriptionCommonEmptyViewBinding) DataBindingUtil.inflate(inflater, R.layout.layout_subscription_common_empty_view, root, attachToRoot, bindingComponent);
    }

    public static LayoutSubscriptionCommonEmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionCommonEmptyViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_subscription_common_empty_view, null, false), bindingComponent);
    }

    public static LayoutSubscriptionCommonEmptyViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionCommonEmptyViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's layout tag must match this layout, or a RuntimeException naming the actual
        // tag is thrown.
        if ("layout/layout_subscription_common_empty_view_0".equals(view.getTag())) {
            return new LayoutSubscriptionCommonEmptyViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
