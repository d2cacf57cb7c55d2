/*
 * Typed binding for one extra article row of a multi-article message. The row's root LinearLayout
 * is exposed as layoutSingleItem, together with a subtitle TextView and a Fresco SimpleDraweeView
 * head image. The constructor maps the view tree into three slots, casts each slot to its view
 * type and schedules a first rebind. With no variables declared, executeBindings only clears the
 * dirty flag and setVariable refuses every id. The inflate overloads use the default binding
 * component unless one is passed. bind checks the root tag before building the binding.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.messageflowservice.R;

/**
 * One further article of a multi-article message. No variables: the root row is layoutSingleItem.
 */
public class LayoutSubscriptionItemSubscriptionListSingleItemBinding extends ViewDataBinding {
    /**
     * No included layouts, so the mapping uses only the id table.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; -1 right after construction, 1 after invalidateAll, 0
     * once executeBindings runs.
     */
    private long mDirtyFlags;
    public final SimpleDraweeView ivSingleHead;
    public final LinearLayout layoutSingleItem;
    public final TextView tvSingleSubtitle;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the subtitle and slot 2 the head image; slot 0 stays for the root, found by
        // its tag.
        sViewsWithIds.put(R.id.tv_single_subtitle, 1);
        sViewsWithIds.put(R.id.iv_single_head, 2);
    }

    public LayoutSubscriptionItemSubscriptionListSingleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: the root plus the two views listed in the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Each slot is cast to the type that the layout declares, so a layout whose views have
        // other types would throw ClassCastException here.
        this.ivSingleHead = (SimpleDraweeView) bindings[2];
        this.layoutSingleItem = (LinearLayout) bindings[0];
        // The root's layout tag is only needed to find slot 0 and is dropped afterwards.
        this.layoutSingleItem.setTag(null);
        this.tvSingleSubtitle = (TextView) bindings[1];
        // Attaches this binding to the root view so it can be found from the view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings is true until the
        // first pass.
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
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound into the views, so a pass only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutSubscriptionItemSubscriptionListSingleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionItemSubscriptionListSingleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated row is also added to the given parent.
        return (LayoutSubscriptionItemSubscriptionListSingleItemBinding) DataBindingUtil.inflate(inflater, com.torvarel.task.R.layout.layout_subscription_item_subscription_list_single_item, root, attachToRoot, bindingComponent);
    }

    public static LayoutSubscriptionItemSubscriptionListSingleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionItemSubscriptionListSingleItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the root's layout params unresolved until the row is
        // added somewhere.
        return bind(inflater.inflate(com.torvarel.task.R.layout.layout_subscription_item_subscription_list_single_item, null, false), bindingComponent);
    }

    public static LayoutSubscriptionItemSubscriptionListSingleItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionItemSubscriptionListSingleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other tag, including null,
        // throws.
        if ("layout/layout_subscription_item_subscription_list_single_item_0".equals(view.getTag())) {
            return new LayoutSubscriptionItemSubscriptionListSingleItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
