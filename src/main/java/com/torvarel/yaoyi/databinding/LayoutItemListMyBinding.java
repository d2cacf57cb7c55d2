/*
 * Binds a CommonToolsBean to a grid item: the name goes to one text view, and when the count is
 * positive the count appears on a red circle background in another. setBean registers the bean for
 * change notifications in slot 0, so both setBean and the bean's own notifications set dirty bits
 * and schedule executeBindings. The adapter variable is only stored and returned and drives no
 * view. Callers create the binding with inflate or bind before setting variables.
 */
package com.torvarel.yaoyi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.RecycleViewMyGridAdapter;
import com.torvarel.yaoyi.model.CommonToolsBean;

public class LayoutItemListMyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ivWork is found by id in slot 3 and is never bound; the other three views come from binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_work, 3);
    }

    // variables
    private RecycleViewMyGridAdapter mAdapter;
    private CommonToolsBean mBean;

    /**
     * Bit 0x1 marks a new bean or a field 0 change, 0x4 a field 8 change, and 0x8 invalidateAll;
     * 0x10 to 0x80 are set only on the local copy. Mask 0xd (0x1, 0x4, 0x8) drives the name, and
     * mask 0x9 (0x1, 0x8) drives the count.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageView ivWork;
    public final RelativeLayout layoutWork;
    public final TextView tvCount;
    public final TextView tvWork;

    public LayoutItemListMyBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observed-field slot, the one setBean registers the bean
        // in.
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root layout, 1 the name, 2 the count, and 3 the id-mapped image.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivWork = (ImageView) bindings[3];
        this.layoutWork = (RelativeLayout) bindings[0];
        this.layoutWork.setTag(null);
        this.tvCount = (TextView) bindings[2];
        this.tvCount.setTag(null);
        this.tvWork = (TextView) bindings[1];
        this.tvWork.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, and both masks 0x9 and 0xd include it, so name and count are both
            // refreshed.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        // Id 1 selects the adapter and id 2 the bean; any other id returns false.
        case 1:
            setAdapter((RecycleViewMyGridAdapter) variable);
            break;
        case 2:
            setBean((CommonToolsBean) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setAdapter(RecycleViewMyGridAdapter Adapter) {
        // Sets no dirty bit and schedules no rebind, so replacing the adapter changes no view.
        this.mAdapter = Adapter;
    }

    public RecycleViewMyGridAdapter getAdapter() {
        return this.mAdapter;
    }

    public void setBean(CommonToolsBean Bean) {
        // Moves the change listener from the previous bean to this one, or drops it when Bean is
        // null, so an old bean can no longer mark this binding dirty.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public CommonToolsBean getBean() {
        return this.mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // The bean is the only observed field, in slot 0.
            return onChangeBean((CommonToolsBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(CommonToolsBean Bean, int fieldId) {
        switch (fieldId) {
        // Field id 0 sets the same bit as setBean, refreshing both name and count.
        case 0: {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field 8 sets 0x4, which is in mask 0xd but not in 0x9, so only the name is rewritten.
        // Any other field id returns false and changes nothing.
        case 8: {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so notifications arriving during the writes below
            // start another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean beanCountInt0 = false;
        java.lang.String beanCountInt0StringValueOfBeanCountJavaLangObjectNull = null;
        com.torvarel.yaoyi.model.CommonToolsBean bean = mBean;
        int beanCount = 0;
        java.lang.String beanName = null;
        java.lang.String stringValueOfBeanCount = null;
        android.graphics.drawable.Drawable beanCountInt0TvCountAndroidDrawableShapeCircleCssRedJavaLangObjectNull = null;
        if ((dirtyFlags & 0xdL) != 0) {
            // The count is read only for 0x1 or 0x8; with 0x4 alone this block is skipped and the
            // count views below are not written either.
            if ((dirtyFlags & 0x9L) != 0) {
                // read bean.getCount()
                beanCount = bean != null ? bean.getCount() : 0;
                // read bean.getCount() > 0
                beanCountInt0 = (beanCount) > (0);
                if ((dirtyFlags & 0x9L) != 0) {
                    // Bit 0x20, set for a positive count, is later tested to decide whether the
                    // count string is built.
                    if (beanCountInt0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                if (beanCountInt0) {
                    // A count of 3 gets the red circle drawable; a count of 0 or less, including a
                    // null bean read as 0, gets a null background.
                    beanCountInt0TvCountAndroidDrawableShapeCircleCssRedJavaLangObjectNull = getDrawableFromResource(this.tvCount,
                            R.drawable.shape_circle_css_red);
                } else {
                    beanCountInt0TvCountAndroidDrawableShapeCircleCssRedJavaLangObjectNull = null;
                }
            }
            // read bean.getName()
            beanName = bean != null ? bean.getName() : null;
        }
        // Builds the text only for a positive count; for example, a count of 3 gives "3".
        if ((dirtyFlags & 0x20L) != 0) {
            // read String.valueOf(bean.getCount())
            stringValueOfBeanCount = String.valueOf(beanCount);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A count of 0 or less leaves the text null, so the badge shows no digits.
            if (beanCountInt0) {
                beanCountInt0StringValueOfBeanCountJavaLangObjectNull = stringValueOfBeanCount;
            } else {
                beanCountInt0StringValueOfBeanCountJavaLangObjectNull = null;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Background and text are written together, so a drop to zero removes both the circle
            // and the number.
            ViewBindingAdapter.setBackground(this.tvCount, beanCountInt0TvCountAndroidDrawableShapeCircleCssRedJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.tvCount, beanCountInt0StringValueOfBeanCountJavaLangObjectNull);
        }
        // A field 8 notification alone (0x4) reaches this write but not the count writes above.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvWork, beanName);
        }
    }

    public static LayoutItemListMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemListMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutItemListMyBinding> inflate(inflater, R.layout.layout_item_list_my, root, attachToRoot, bindingComponent);
    }

    public static LayoutItemListMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemListMyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_item_list_my, null, false), bindingComponent);
    }

    public static LayoutItemListMyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemListMyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name this layout, with a RuntimeException showing
        // the tag actually found.
        if (!"layout/layout_item_list_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemListMyBinding(bindingComponent, view);
    }
}
