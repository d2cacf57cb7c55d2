/*
 * Binds one order-progress row: an OrderProgress object supplies the title and subtitle for the
 * two state TextViews. setOrderProgress stores the object, sets bit 0x1 and requests a rebind.
 * executeBindings copies and clears the flags, reads both strings from the object and writes them
 * to the views. The time, year, hour, divider and state-image views are only mapped by id and
 * exposed as fields for callers to fill. bind checks the root view's tag before it constructs the
 * object.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.promotion.OrderProgress;

public class LayoutItemBuyerOrderNotifyListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids but no expressions are mapped by id to indexes 3 to 7. Indexes 0 to 2
        // hold the tagged root and the two state TextViews.
        sViewsWithIds.put(R.id.layout_time, 3);
        sViewsWithIds.put(R.id.tv_year, 4);
        sViewsWithIds.put(R.id.tv_hour, 5);
        sViewsWithIds.put(R.id.layout_diver, 6);
        sViewsWithIds.put(R.id.iv_state, 7);
    }

    // views
    public final ImageView ivState;

    public final FrameLayout layoutDiver;

    public final LinearLayout layoutTime;
    private final LinearLayout mboundView0;
    public final TextView tvHour;
    public final TextView tvState;
    public final TextView tvStateDetail;
    public final TextView tvYear;

    // variables
    private OrderProgress mOrderProgress;

    /**
     * Dirty bits: 0x1 means orderProgress changed and 0x2 means a full invalidate. Starting at -1
     * sets all bits.
     */
    private long mDirtyFlags = -1L;

    public LayoutItemBuyerOrderNotifyListBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed local fields, so changes inside an OrderProgress are not watched.
        super(bindingComponent, root, 0);
        // There are 8 bound views in total, at indexes 0 through 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivState = (ImageView) bindings[7];
        this.layoutDiver = (FrameLayout) bindings[6];
        this.layoutTime = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared only on the three views that the bindings write to.
        this.mboundView0.setTag(null);
        this.tvHour = (TextView) bindings[5];
        this.tvState = (TextView) bindings[1];
        this.tvState.setTag(null);
        this.tvStateDetail = (TextView) bindings[2];
        this.tvStateDetail.setTag(null);
        this.tvYear = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-invalidate bit 0x2, which the 0x3 mask in executeBindings includes, so
            // both texts are rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 9 is the same id that setOrderProgress passes to notifyPropertyChanged. Any other id
            // returns false.
            case 9:
                setOrderProgress((OrderProgress) variable);
                return true;
        }
        return false;
    }

    public void setOrderProgress(OrderProgress OrderProgress) {
        this.mOrderProgress = OrderProgress;
        synchronized (this) {
            // The bit is set even when the same object is passed again, so its current title and
            // subtitle are read again on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public OrderProgress getOrderProgress() {
        return mOrderProgress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so edits made inside an OrderProgress never cause a rebind. Only
        // setOrderProgress or invalidateAll does.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setOrderProgress that arrives
        // during this pass leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingOrderProgressGetTitle = null;
        java.lang.String androidDatabindingOrderProgressGetSubTitle = null;
        com.torvarel.yaoyi.model.promotion.OrderProgress orderProgress = mOrderProgress;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null OrderProgress leaves both strings null, and both TextViews are then set with
            // null text rather than skipped.
            if (orderProgress != null) {
                androidDatabindingOrderProgressGetTitle = orderProgress.getTitle();
                androidDatabindingOrderProgressGetSubTitle = orderProgress.getSubTitle();
            }
        }
        // Example: setOrderProgress(p) leaves the flags at 0x1, and 0x1 & 0x3 = 0x1, so
        // p.getTitle() goes to tvState and p.getSubTitle() to tvStateDetail. When no bit in 0x3 is
        // set, both views keep their current text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvState, androidDatabindingOrderProgressGetTitle);
            TextViewBindingAdapter.setText(this.tvStateDetail, androidDatabindingOrderProgressGetSubTitle);
        }
    }

    // binding methods
    public static LayoutItemBuyerOrderNotifyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemBuyerOrderNotifyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil with the given parent and attachToRoot value.
        return (LayoutItemBuyerOrderNotifyListBinding) DataBindingUtil.<LayoutItemBuyerOrderNotifyListBinding>inflate(inflater, R.layout.layout_item_buyer_order_notify_list, root, attachToRoot, bindingComponent);
    }

    public static LayoutItemBuyerOrderNotifyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemBuyerOrderNotifyListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.layout_item_buyer_order_notify_list, null, false), bindingComponent);
    }

    public static LayoutItemBuyerOrderNotifyListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemBuyerOrderNotifyListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view that was not inflated from this row layout fails here, with its actual tag in the
        // message.
        if (!"layout/layout_item_buyer_order_notify_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemBuyerOrderNotifyListBinding(bindingComponent, view);
    }
}
