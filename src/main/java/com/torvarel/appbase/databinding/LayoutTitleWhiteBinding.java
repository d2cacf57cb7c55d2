/*
 * Binds the layout_title_white layout by looking up the root LinearLayout and four id'd child
 * views once, in the constructor, and exposing them as fields. It declares no binding variables,
 * so the dirty flags only record that a rebind was requested, and executeBindings has nothing to
 * apply. The static inflate and bind methods are the entry points, and bind checks the root's
 * layout tag before constructing.
 */
package com.torvarel.appbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarel.appbase.R;

public class LayoutTitleWhiteBinding extends ViewDataBinding {

    private final LinearLayout mboundView0;

    public final RelativeLayout layoutTitle;
    public final TextView tvTitleBack;
    public final TextView tvTitleMore;
    public final TextView tvTitleName;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.tv_title_back, 2);
        sViewsWithIds.put(R.id.tv_title_name, 3);
        sViewsWithIds.put(R.id.tv_title_more, 4);
    }

    public LayoutTitleWhiteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots: the root plus the four id'd views. The casts below must match the
        // view types in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutTitle = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, the one bind() checked, before setRootTag attaches this
        // binding to the view.
        this.mboundView0.setTag(null);
        this.tvTitleBack = (TextView) bindings[2];
        this.tvTitleMore = (TextView) bindings[4];
        this.tvTitleName = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and marks the whole binding dirty. hasPendingBindings
                // reports it until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are reset under the lock so that a concurrent invalidateAll is not lost.
            // No views are updated afterwards because nothing is bound.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static LayoutTitleWhiteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTitleWhiteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutTitleWhiteBinding>inflate(inflater, R.layout.layout_title_white, root, attachToRoot, bindingComponent);
    }
    public static LayoutTitleWhiteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTitleWhiteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the view unattached, then goes through bind so the root tag is checked like any
        // externally inflated view.
        return bind(inflater.inflate(R.layout.layout_title_white, null, false), bindingComponent);
    }
    public static LayoutTitleWhiteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTitleWhiteBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, including one whose tag is null.
        if (!"layout/layout_title_white_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTitleWhiteBinding(bindingComponent, view);
    }
}
