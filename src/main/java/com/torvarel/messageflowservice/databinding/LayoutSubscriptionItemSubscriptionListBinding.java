/*
 * Binds one row of the subscription list as a plain view holder. It accepts no variables and runs
 * no expressions. Instead it exposes nine views found by id, which the caller fills. The dirty
 * flags use a single bit, so each binding pass only resets it.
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

public class LayoutSubscriptionItemSubscriptionListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final SimpleDraweeView ivHead;
    public final LinearLayout layoutItem;
    public final LinearLayout layoutItemArticle;
    public final View line;
    private final LinearLayout mboundView0;
    public final TextView readFullArticle;
    public final TextView tvSummary;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvTitleNew;

    static {
        sIncludes = null;
        // Each child view is located by id into slots 1 to 9, and slot 0 is the root, which gives
        // the ten slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.layout_item, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.tv_title_new, 5);
        sViewsWithIds.put(R.id.tv_summary, 6);
        sViewsWithIds.put(R.id.layout_item_article, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.read_full_article, 9);
    }

    public LayoutSubscriptionItemSubscriptionListBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed local fields means nothing in this layout is watched.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivHead = (SimpleDraweeView) bindings[4];
        this.layoutItem = (LinearLayout) bindings[2];
        this.layoutItemArticle = (LinearLayout) bindings[7];
        this.line = (View) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root tag is cleared, and the child views, matched by id, keep their tags.
        this.mboundView0.setTag(null);
        this.readFullArticle = (TextView) bindings[9];
        this.tvSummary = (TextView) bindings[6];
        this.tvTime = (TextView) bindings[1];
        this.tvTitle = (TextView) bindings[3];
        this.tvTitleNew = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no variables the only dirty bit is 1, the full invalidation. The group-list row
            // binding instead uses 2 for that and 1 for its variable.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true only from invalidateAll until the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none, so callers get false and
        // the value is dropped.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the flag, which ends
            // hasPendingBindings.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutSubscriptionItemSubscriptionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionItemSubscriptionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutSubscriptionItemSubscriptionListBinding) DataBindingUtil.inflate(inflater, com.torvarel.task.R.layout.layout_subscription_item_subscription_list, root, attachToRoot, bindingComponent);
    }

    public static LayoutSubscriptionItemSubscriptionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionItemSubscriptionListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs bind, so the layout's root tag check still
        // applies.
        return bind(inflater.inflate(com.torvarel.task.R.layout.layout_subscription_item_subscription_list, null, false), bindingComponent);
    }

    public static LayoutSubscriptionItemSubscriptionListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionItemSubscriptionListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's layout tag must match this layout, or a RuntimeException naming the actual
        // tag is thrown.
        if ("layout/layout_subscription_item_subscription_list_0".equals(view.getTag())) {
            return new LayoutSubscriptionItemSubscriptionListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
