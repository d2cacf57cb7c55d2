/*
 * Binds the list-row layout to four variables with Android data binding: title, content, time and
 * a dot flag. Each setter stores its value, sets one dirty bit and asks for a rebind.
 * executeBindings later takes and clears all bits under the lock, then writes only the views whose
 * bit, or the full-refresh bit, is set. The constructor maps the inflated views into seven slots.
 * The static inflate and bind methods build instances only from views of layout_item_main_list.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.views.TipsTextView;

public class LayoutItemMainListBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The head and the tips are only looked up by id (slots 5 and 6); title, content, time
        // and the dot in slots 1 to 4 are written by expressions.
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
    }

    // views
    public final SimpleDraweeView ivHead;
    public final TipsTextView tvTips;
    /**
     * Slots 0 to 4 hold the root layout, three text views and the dot image. Only executeBindings
     * writes them, and they are not exposed.
     */
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final ImageView mboundView4;

    // variables
    private String mTitle;
    private String mContent;
    private String mTime;
    private boolean mShowDot;

    /**
     * All bits start set, so the binding counts as pending from the start. The constructor then
     * replaces this with the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public LayoutItemMainListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the root, 1 to 4 are the expression-bound views, and 5 and 6 are the
        // id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivHead = (SimpleDraweeView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Once a view is mapped, the tag used to find it is cleared, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTips = (TipsTextView) bindings[6];
        // setRootTag stores this binding on the root view so DataBindingUtil can find it from that
        // view later.
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes all four bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 title, 0x2 content, 0x4 time, 0x8 showDot, 0x10 full refresh.
            mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means the views lag behind the
            // variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each case matches the id that the same setter passes to notifyPropertyChanged. An
        // unknown id returns false, meaning the variable is not in this layout.
        switch (variableId) {
            case 16:
                setTitle((String) variable);
                return true;
            case 4:
                setContent((String) variable);
                return true;
            case 15:
                setTime((String) variable);
                return true;
            case 13:
                // Unboxing the Boolean means a null value throws NullPointerException.
                setShowDot((Boolean) variable);
                return true;
        }
        return false;
    }

    public void setTitle(String Title) {
        // The field is stored before its bit is set, and executeBindings reads the fields only
        // after taking the bits.
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells property listeners, and requestRebind then schedules the
        // view update; each setter below follows the same steps.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setContent(String Content) {
        this.mContent = Content;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public String getContent() {
        return mContent;
    }

    public void setTime(String Time) {
        this.mTime = Time;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public String getTime() {
        return mTime;
    }

    public void setShowDot(boolean ShowDot) {
        this.mShowDot = ShowDot;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public boolean getShowDot() {
        return mShowDot;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, so there is no field change to
        // handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared together under the lock. A setter that runs after
            // this sets its bit again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String content = mContent;
        java.lang.String time = mTime;
        boolean showDot = mShowDot;
        // This default is never applied, because the visibility is written only under the same
        // 0x18 test that assigns it.
        int showDotViewVISIBLEViewGONE = 0;

        // 0x18 is the dot bit 0x8 or full refresh 0x10; likewise 0x11, 0x12 and 0x14 pair each
        // text with 0x10. For example, after only setTime the bits are 0x4, so only mboundView3 is
        // written.
        if ((dirtyFlags & 0x18L) != 0) {
            // False uses GONE, so a hidden dot takes no space in the row.
            showDotViewVISIBLEViewGONE = ((showDot) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, content);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, time);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView4.setVisibility(showDotViewVISIBLEViewGONE);
        }
    }

    // binding methods
    public static LayoutItemMainListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemMainListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutItemMainListBinding) DataBindingUtil.<LayoutItemMainListBinding>inflate(inflater, R.layout.layout_item_main_list, root, attachToRoot, bindingComponent);
    }

    public static LayoutItemMainListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemMainListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root element's layout params are not
        // applied.
        return bind(inflater.inflate(R.layout.layout_item_main_list, null, false), bindingComponent);
    }

    public static LayoutItemMainListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemMainListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from layout_item_main_list carries this tag; any other view throws.
        if (!"layout/layout_item_main_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemMainListBinding(bindingComponent, view);
    }
}
