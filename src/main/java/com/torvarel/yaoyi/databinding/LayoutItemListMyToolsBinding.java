/*
 * Binds a tool grid item layout to a CommonToolsBean, keeping the tvWork text equal to the bean's
 * name. The constructor finds the views once through mapBindings. After that, setBean and changes
 * to the bean's own properties set bits in mDirtyFlags and request a rebind, and executeBindings
 * later reads and clears those bits and pushes the name into tvWork. The adapter variable is only
 * stored and read back; it never marks anything dirty. Instances come from the static inflate and
 * bind methods, which all end in the constructor with a tag-checked root view.
 */
package com.torvarel.yaoyi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.RecycleViewMyToolsGridAdapter;
import com.torvarel.yaoyi.model.CommonToolsBean;

public class LayoutItemListMyToolsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slots in the array mapBindings
     * returns; slots 0 and 1 hold the tagged views layoutWork and tvWork.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frame_work, 2);
        sViewsWithIds.put(R.id.iv_work, 3);
        sViewsWithIds.put(R.id.iv_new_work, 4);
    }
    // views
    public final android.widget.FrameLayout frameWork;
    public final android.widget.ImageView ivNewWork;
    public final com.facebook.drawee.view.SimpleDraweeView ivWork;
    public final android.widget.RelativeLayout layoutWork;
    public final android.widget.TextView tvWork;
    // variables
    private RecycleViewMyToolsGridAdapter mAdapter;
    private CommonToolsBean mBean;

    public LayoutItemListMyToolsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable fields; setBean uses local field id 0 to observe the
        // bean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.frameWork = (android.widget.FrameLayout) bindings[2];
        this.ivNewWork = (android.widget.ImageView) bindings[4];
        this.ivWork = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.layoutWork = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag drops the marker mapBindings used to find this view, leaving the tag
        // free.
        this.layoutWork.setTag(null);
        this.tvWork = (android.widget.TextView) bindings[1];
        this.tvWork.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x8, so the first
        // executeBindings fills tvWork.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xd mask that executeBindings tests, so the name is rebound
                // even when the bean never changed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits for changes that have not been bound
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setAdapter((RecycleViewMyToolsGridAdapter) variable);
                break;
            case 2 :
                setBean((CommonToolsBean) variable);
                break;
            default:
                // Unknown ids return false so the caller learns this layout has no such variable;
                // a known id with a value of the wrong type fails in the cast.
                variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(RecycleViewMyToolsGridAdapter Adapter) {
        // No dirty bit is set and no rebind is requested, so setting the adapter never changes a
        // view.
        this.mAdapter = Adapter;
    }

    public RecycleViewMyToolsGridAdapter getAdapter() {
        return mAdapter;
    }

    public void setBean(CommonToolsBean Bean) {
        // Registering under local field id 0 routes later property changes of this bean to
        // onFieldChange; passing a new bean moves the observation to it.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Example: setBean(b) leaves 0x1 set, and 0x1 & 0xd is nonzero, so the next
        // executeBindings writes b's name.
        super.requestRebind();
    }

    public CommonToolsBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((CommonToolsBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and field id 8 sets bit 0x4, and both bits lie in 0xd, so either one
     * rebinds the name. Returning true tells the base class a rebind is needed; any other field id
     * is ignored.
     */
    private boolean onChangeBean(CommonToolsBean Bean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanName = null;
        com.torvarel.yaoyi.model.CommonToolsBean bean = mBean;

        if ((dirtyFlags & 0xdL) != 0) {

                // With a null bean, beanName stays null and tvWork is given null text.
                if (bean != null) {
                    // read bean.name
                    beanName = bean.getName();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWork, beanName);
        }
    }

    public static LayoutItemListMyToolsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemListMyToolsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (LayoutItemListMyToolsBinding) DataBindingUtil.inflate(inflater, R.layout.layout_item_list_my_tools,
                root, attachToRoot, bindingComponent);
    }

    public static LayoutItemListMyToolsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemListMyToolsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.layout_item_list_my_tools, null, false), bindingComponent);
    }

    public static LayoutItemListMyToolsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemListMyToolsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails equals, so a view from another layout is rejected before
        // the constructor casts its children.
        if (!"layout/layout_item_list_my_tools_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemListMyToolsBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
