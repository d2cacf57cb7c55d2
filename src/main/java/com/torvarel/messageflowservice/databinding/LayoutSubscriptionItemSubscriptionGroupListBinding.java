/*
 * Binds one row of the group list. A StructureLevel variable with id 14 supplies the title and
 * description text, while the head image, time and tips views are exposed by id for the caller to
 * fill. setStructureLevel stores the value, sets dirty bit 1, notifies listeners and requests a
 * rebind. executeBindings then copies getName into the title and getSubTitle into the description.
 * Bit 2 marks a full invalidation, and either bit triggers the text update.
 */
package com.torvarel.messageflowservice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflowservice.R;
import com.torvarel.messageflowservice.component.subscription.ui.TipsTextView;

public class LayoutSubscriptionItemSubscriptionGroupListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final SimpleDraweeView ivHead;
    public final RelativeLayout layoutContent;
    private StructureLevel mStructureLevel;
    private final RelativeLayout mboundView0;
    public final TextView tvDesc;
    public final TextView tvTime;
    public final TipsTextView tvTips;
    public final TextView tvTitle;

    static {
        sIncludes = null;
        // Id-only views occupy slots 3 to 6, the title and description take slots 1 and 2, and the
        // root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
    }

    public LayoutSubscriptionItemSubscriptionGroupListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Seven slots: the root, two bound text views and four id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivHead = (SimpleDraweeView) bindings[4];
        this.layoutContent = (RelativeLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc = (TextView) bindings[2];
        this.tvDesc.setTag(null);
        this.tvTime = (TextView) bindings[5];
        this.tvTips = (TipsTextView) bindings[6];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is full invalidation, and bit 1 is reserved for structureLevel changes.
            this.mDirtyFlags = 2;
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
        boolean z = true;
        switch (variableId) {
            // 14 is the only variable id this layout accepts, and any other id returns false.
            case 14:
                setStructureLevel((StructureLevel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setStructureLevel(StructureLevel StructureLevel) {
        this.mStructureLevel = StructureLevel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells listeners on this binding that property 14 changed, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public StructureLevel getStructureLevel() {
        return this.mStructureLevel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared in one locked step, so a set that arrives during
            // binding raises a new bit and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String structureLevelName = null;
        StructureLevel structureLevel = this.mStructureLevel;
        String structureLevelSubTitle = null;
        // Mask 3 covers both bits. For example, after construction the flags are 2, and a
        // setStructureLevel makes them 3. Then 3 & 3 != 0, so name and subtitle are read, while a
        // null StructureLevel leaves both strings null.
        if (!((dirtyFlags & 3) == 0 || structureLevel == null)) {
            structureLevelName = structureLevel.getName();
            structureLevelSubTitle = structureLevel.getSubTitle();
        }
        // The texts are written whenever either bit is set, so a null StructureLevel sets both
        // views to null text instead of keeping the previous row's text.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvDesc, structureLevelSubTitle);
            TextViewBindingAdapter.setText(this.tvTitle, structureLevelName);
        }
    }

    public static LayoutSubscriptionItemSubscriptionGroupListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionItemSubscriptionGroupListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutSubscriptionItemSubscriptionGroupListBinding) DataBindingUtil.inflate(inflater, com.torvarel.task.R.layout.layout_subscription_item_subscription_group_list, root, attachToRoot, bindingComponent);
    }

    public static LayoutSubscriptionItemSubscriptionGroupListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionItemSubscriptionGroupListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torvarel.task.R.layout.layout_subscription_item_subscription_group_list, null, false), bindingComponent);
    }

    public static LayoutSubscriptionItemSubscriptionGroupListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSubscriptionItemSubscriptionGroupListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's layout tag must match this layout, or a RuntimeException naming the actual
        // tag is thrown.
        if ("layout/layout_subscription_item_subscription_group_list_0".equals(view.getTag())) {
            return new LayoutSubscriptionItemSubscriptionGroupListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
