/*
 * Binds one message string to the TextView of the empty-view layout. setMessage stores the value,
 * sets the message dirty bit and requests a rebind. executeBindings later copies and clears the
 * flags and writes the text, using a string resource in place of a null message. There are no
 * included layouts and no observed fields, so this object's own dirty bits alone decide whether
 * work is pending.
 */
package com.torvarel.yaoyi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvarel.yaoyi.R;

public class LayoutCommonEmptyViewBinding extends ViewDataBinding {

    /**
     * With no includes and no id-mapped views, only the two tagged views are bound.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    // variables
    private String mMessage;

    /**
     * Dirty bits: 0x1 means the message changed and 0x2 means a full invalidate. 0x4 and 0x8 are
     * set only on the local copy inside executeBindings. Starting at -1 marks all bits.
     */
    private long mDirtyFlags = -1L;

    public LayoutCommonEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed local fields, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        // There are 2 bound views: the root at index 0 and the message TextView at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-invalidate bit, which the 0x3 mask in executeBindings includes, so the
            // text is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 6 is the same id that setMessage passes to notifyPropertyChanged. Any other id
            // returns false.
            case 6:
                setMessage((String) variable);
                return true;
        }
        return false;
    }

    public void setMessage(String Message) {
        this.mMessage = Message;
        synchronized (this) {
            // Only bit 0x1 is set, and the 0x3 mask in executeBindings picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty: with no observed fields, every change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingMessageTry = null;
        boolean androidDatabindingMessageTryMbooleanNull = false;
        java.lang.String message = mMessage;

        if ((dirtyFlags & 0x3L) != 0) {
            // The null test that picks the fallback runs only when bit 0x1 or 0x2 is set.
            // Otherwise the flag stays false.
            androidDatabindingMessageTryMbooleanNull = ((message) == (null));
            if (((dirtyFlags & 0x3L) != 0)) {
                // 0x8 marks the null branch and 0x4 the non-null branch, on the local copy of the
                // flags only.
                if (androidDatabindingMessageTryMbooleanNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // falls back to the empty-data text when no message is set
        androidDatabindingMessageTry = ((androidDatabindingMessageTryMbooleanNull) ? (mboundView1.getResources().getString(R.string.empty_data)) : (message));

        // Example: after invalidateAll with a null message, 0x2 & 0x3 = 0x2, so the empty_data
        // string is written. After setMessage("x"), 0x1 & 0x3 = 0x1, so "x" is written. When
        // neither bit is set, the text is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, androidDatabindingMessageTry);
        }
    }

    // binding methods
    public static LayoutCommonEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCommonEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutCommonEmptyViewBinding) DataBindingUtil.<LayoutCommonEmptyViewBinding>inflate(inflater, R.layout.layout_common_empty_view, root, attachToRoot, bindingComponent);
    }

    public static LayoutCommonEmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCommonEmptyViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.layout_common_empty_view, null, false), bindingComponent);
    }

    public static LayoutCommonEmptyViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCommonEmptyViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here, with its actual tag in the message.
        if (!"layout/layout_common_empty_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCommonEmptyViewBinding(bindingComponent, view);
    }
}
