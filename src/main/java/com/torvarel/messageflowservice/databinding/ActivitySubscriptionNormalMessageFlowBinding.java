/*
 * Binds the activity layout that holds an included title-bar layout and a content frame, and
 * exposes both as fields. The static tables tell mapBindings where each view lands in the bindings
 * array. The constructor registers the included title-bar binding as a child, so invalidation,
 * pending checks and rebinds cascade into it. No variables are accepted, and the only tracked
 * change is on the included binding, which is recorded as dirty bit 1.
 */
package com.torvarel.messageflowservice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torvarel.messageflowservice.R;

public class ActivitySubscriptionNormalMessageFlowBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final FrameLayout content;
    public final LayoutSubscriptionTitleBarDefaultThemeBinding layoutTitleWhite;
    private final LinearLayout mboundView0;

    static {
        // There are three slots: 0 is the root, 1 is the included title bar and 2 is the content
        // frame. Index 0's include list places the title-bar layout in slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_subscription_title_bar_default_theme"}, new int[]{1},
                new int[]{R.layout.layout_subscription_title_bar_default_theme});
        sViewsWithIds = new SparseIntArray();
        // The content frame is found by id alone and stored in slot 2.
        sViewsWithIds.put(com.torvarel.task.R.id.content, 2);
    }

    public ActivitySubscriptionNormalMessageFlowBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, which onFieldChange receives as local field 0
        // and treats as the included title-bar binding.
        super(bindingComponent, root, 1);
        // -1 sets every bit, and invalidateAll below then sets the flags to 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[2];
        this.layoutTitleWhite = (LayoutSubscriptionTitleBarDefaultThemeBinding) bindings[1];
        // Registers the included binding as a child so it is bound together with this one.
        setContainedBinding(this.layoutTitleWhite);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidation bit, and 1 is the title-bar change bit.
            this.mDirtyFlags = 2;
        }
        this.layoutTitleWhite.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending here, even when this binding's
        // own flags are 0.
        if (this.layoutTitleWhite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutTitleWhite((LayoutSubscriptionTitleBarDefaultThemeBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLayoutTitleWhite(LayoutSubscriptionTitleBarDefaultThemeBinding LayoutTitleWhite, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks bit 1, and returning true reports the change as handled so a rebind
            // follows.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared in one locked step, so a change that arrives during
            // binding sets a fresh bit.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.layoutTitleWhite);
    }

    public static ActivitySubscriptionNormalMessageFlowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySubscriptionNormalMessageFlowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySubscriptionNormalMessageFlowBinding) DataBindingUtil.inflate(inflater, com.torvarel.task.R.layout.activity_subscription_normal_message_flow, root, attachToRoot, bindingComponent);
    }

    public static ActivitySubscriptionNormalMessageFlowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySubscriptionNormalMessageFlowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torvarel.task.R.layout.activity_subscription_normal_message_flow, null, false), bindingComponent);
    }

    public static ActivitySubscriptionNormalMessageFlowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySubscriptionNormalMessageFlowBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's layout tag selects this class, and a view inflated from any other layout is
        // refused with a RuntimeException.
        if ("layout/activity_subscription_normal_message_flow_0".equals(view.getTag())) {
            return new ActivitySubscriptionNormalMessageFlowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
