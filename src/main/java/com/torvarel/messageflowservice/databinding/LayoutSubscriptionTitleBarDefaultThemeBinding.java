/*
 * Typed binding for the subscription title bar. It exposes the RelativeLayout root as layoutTitle
 * and three TextViews for back, name and more, so callers can set text and listeners on them
 * directly. The constructor maps four slots from the view tree, casts each slot, then marks the
 * binding dirty and requests a rebind. No variables are declared, so executeBindings only clears
 * the dirty flag and setVariable refuses every id. The inflate overloads and bind build the
 * binding, and bind requires the view to carry this layout's root tag.
 */
package com.torvarel.messageflowservice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarel.messageflowservice.R;

/**
 * Title bar of the subscription screens. No variables: it only gives typed references to the root
 * and the back, name and more views.
 */
public class LayoutSubscriptionTitleBarDefaultThemeBinding extends ViewDataBinding {
    /**
     * Null: the title bar includes no other layouts.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending; hasPendingBindings reports that.
     */
    private long mDirtyFlags;
    public final RelativeLayout layoutTitle;
    public final TextView tvTitleBack;
    public final TextView tvTitleMore;
    public final TextView tvTitleName;

    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag. The three children are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_back, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.tv_title_more, 3);
    }

    public LayoutSubscriptionTitleBarDefaultThemeBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable fields, none here.
        super(bindingComponent, root, 0);
        // -1 sets every bit until invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1;
        // Four slots: the root plus back, name and more.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutTitle = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once it has been used to find slot 0.
        this.layoutTitle.setTag(null);
        this.tvTitleBack = (TextView) bindings[1];
        // Slot 3 is the more view and slot 2 the name, matching the id table rather than field
        // order.
        this.tvTitleMore = (TextView) bindings[3];
        this.tvTitleName = (TextView) bindings[2];
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Marks everything dirty and asks for the first pass.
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
        // Nothing observable is bound, so no field change ever asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a pass only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutSubscriptionTitleBarDefaultThemeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionTitleBarDefaultThemeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true, the title bar is also added to the given parent.
        return (LayoutSubscriptionTitleBarDefaultThemeBinding) DataBindingUtil.inflate(inflater, com.torvarel.task.R.layout.layout_subscription_title_bar_default_theme, root, attachToRoot, bindingComponent);
    }

    public static LayoutSubscriptionTitleBarDefaultThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionTitleBarDefaultThemeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag through bind.
        return bind(inflater.inflate(com.torvarel.task.R.layout.layout_subscription_title_bar_default_theme, null, false), bindingComponent);
    }

    public static LayoutSubscriptionTitleBarDefaultThemeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionTitleBarDefaultThemeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other tag, including null,
        // throws.
        if ("layout/layout_subscription_title_bar_default_theme_0".equals(view.getTag())) {
            return new LayoutSubscriptionTitleBarDefaultThemeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
