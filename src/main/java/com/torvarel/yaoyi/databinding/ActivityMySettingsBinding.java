/*
 * Binds the settings screen layout. The constructor maps the inflated views into fields, and a bit
 * set records which inputs changed. setVersion, and change reports from the included title bar
 * binding, set bits and request a rebind; invalidateAll sets the full-refresh bit. executeBindings
 * then copies the version string into the version TextView and lets the title binding run its own
 * pass. bind checks the root view's tag before it constructs the object.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarel.appbase.databinding.LayoutTitleWhiteBinding;
import com.torvarel.yaoyi.R;

public class ActivityMySettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root, slot 0, includes one layout, layout_title_white, and its binding is placed at
        // index 2 of the bindings array.
        sIncludes.setIncludes(0,
                new String[]{"layout_title_white"},
                new int[]{2},
                new int[]{R.layout.layout_title_white});
        // The logout view has an id but no bound expression, so it is only mapped by id to index
        // 3.
        sViewsWithIds.put(R.id.logout, 3);
    }

    // views
    public final TextView appVersion;
    public final LayoutTitleWhiteBinding layoutTitleContainer;

    public final TextView logout;

    private final RelativeLayout mboundView0;

    // variables
    private String mVersion;

    /**
     * Dirty bits: 0x1 means the title binding changed, 0x2 means the version changed, and 0x4
     * means a full invalidate. Starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityMySettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument, 1, is the number of observed local fields. The included title binding
        // is field 0.
        super(bindingComponent, root, 1);
        // There are 4 bound views, at indexes 0 to 3, matching the assignments below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appVersion = (TextView) bindings[1];
        this.appVersion.setTag(null);
        this.layoutTitleContainer = (LayoutTitleWhiteBinding) bindings[2];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.layoutTitleContainer);
        this.logout = (TextView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidate bit is set. executeBindings still rewrites the version
            // text, because its mask 0x6 covers 0x4.
            mDirtyFlags = 0x4L;
        }
        // The included title binding keeps its own flags, so it has to be invalidated separately.
        layoutTitleContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts as pending work here.
        if (layoutTitleContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 17 is the same id that setVersion passes to notifyPropertyChanged. Any other id
            // returns false, which tells the caller the variable was not taken.
            case 17:
                setVersion((String) variable);
                return true;
        }
        return false;
    }

    public void setVersion(String Version) {
        this.mVersion = Version;
        synchronized (this) {
            // Only the version bit is set, so the next executeBindings rewrites the text even when
            // the value has not changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public String getVersion() {
        return mVersion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included title binding; any other local field id returns
                // false.
                return onChangeLayoutTitleContainer((LayoutTitleWhiteBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutTitleContainer(LayoutTitleWhiteBinding LayoutTitleContainer, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true; every other id returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setVersion that arrives during
        // this pass leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String version = mVersion;

        // 0x6 covers the version bit (0x2) and the full-invalidate bit (0x4). For example, after
        // setVersion the flags are 0x2, and 0x2 & 0x6 = 0x2, so the text is set. A title-only
        // change (0x1) skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.appVersion, version);
        }
        // The included binding runs its own pass every time, whatever this binding's flags were.
        executeBindingsOn(layoutTitleContainer);
    }

    // binding methods
    public static ActivityMySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMySettingsBinding) DataBindingUtil.<ActivityMySettingsBinding>inflate(inflater, R.layout.activity_my_settings, root, attachToRoot, bindingComponent);
    }

    public static ActivityMySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMySettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.activity_my_settings, null, false), bindingComponent);
    }

    public static ActivityMySettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMySettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check rejects a view from another layout before the constructor's casts could fail
        // on it.
        if (!"layout/activity_my_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMySettingsBinding(bindingComponent, view);
    }
}
