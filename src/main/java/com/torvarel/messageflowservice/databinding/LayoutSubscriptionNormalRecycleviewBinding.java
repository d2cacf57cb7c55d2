/*
 * Typed binding for a layout whose root LinearLayout holds one GloriousRecyclerView, exposed as
 * recyclerView. The constructor maps two slots, the root found by its tag and the list found by
 * id, then marks the binding dirty and requests a rebind. As no variables are declared,
 * setVariable and onFieldChange always return false, and executeBindings only clears the dirty
 * flag. The static inflate overloads and bind give callers the typed binding, and bind rejects any
 * view that lacks this layout's root tag.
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
import com.xpc.gloriousrecyclerview.GloriousRecyclerView;

/**
 * List of a conversation's messages. No variables: it only gives a typed reference to the list.
 */
public class LayoutSubscriptionNormalRecycleviewBinding extends ViewDataBinding {
    /**
     * No included layouts in this layout.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Tracks only whether a rebind is pending: nonzero until executeBindings resets it.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final GloriousRecyclerView recyclerView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 1, and slot 0 is kept for the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public LayoutSubscriptionNormalRecycleviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1;
        // Fills a 2-slot array from the root's view tree by layout tag and by the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag once the root has been matched.
        this.mboundView0.setTag(null);
        this.recyclerView = (GloriousRecyclerView) bindings[1];
        // Records this binding on the root view so it can be found from the view.
        setRootTag(root);
        // Requests the first rebind; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every variable id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // No variables or expressions to apply, so a pass just marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutSubscriptionNormalRecycleviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionNormalRecycleviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated layout is also added to the given parent.
        return (LayoutSubscriptionNormalRecycleviewBinding) DataBindingUtil.inflate(inflater, com.torvarel.task.R.layout.layout_subscription_normal_recycleview, root, attachToRoot, bindingComponent);
    }

    public static LayoutSubscriptionNormalRecycleviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionNormalRecycleviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(com.torvarel.task.R.layout.layout_subscription_normal_recycleview, null, false), bindingComponent);
    }

    public static LayoutSubscriptionNormalRecycleviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionNormalRecycleviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other tag, including null,
        // throws.
        if ("layout/layout_subscription_normal_recycleview_0".equals(view.getTag())) {
            return new LayoutSubscriptionNormalRecycleviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
