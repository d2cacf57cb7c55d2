/*
 * Binds a promotion maker list item to a PromotionMaker, filling tvMakerName with the maker's name
 * and filling tvPromotionCount and tvBoughtCount with string resources formatted from its product
 * and purchase counts. setPromotionMaker stores the maker, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later takes and clears the bits, reads the maker and writes all three
 * texts together. The maker itself is not observed, so changes made inside it reach the views only
 * when it is set again or invalidateAll is called. The static inflate and bind methods create
 * instances, each checking the root view's tag.
 */
package com.torvarel.yaoyi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.promotion.PromotionMaker;

public class LayoutItemPromotionMakerListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ivHeader (slot 4) and tvContact (slot 5) have ids but no expressions, so they are only found
     * and never written here; slots 0 to 3 are the tagged bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_header, 4);
        sViewsWithIds.put(R.id.tv_contact, 5);
    }
    // views
    public final com.facebook.drawee.view.SimpleDraweeView ivHeader;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView tvBoughtCount;
    public final android.widget.TextView tvContact;
    public final android.widget.TextView tvMakerName;
    public final android.widget.TextView tvPromotionCount;
    // variables
    private PromotionMaker mPromotionMaker;

    public LayoutItemPromotionMakerListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, which is why onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivHeader = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBoughtCount = (android.widget.TextView) bindings[3];
        this.tvBoughtCount.setTag(null);
        this.tvContact = (android.widget.TextView) bindings[5];
        this.tvMakerName = (android.widget.TextView) bindings[1];
        this.tvMakerName.setTag(null);
        this.tvPromotionCount = (android.widget.TextView) bindings[2];
        this.tvPromotionCount.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 so the first pass writes every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind has been asked for but has not yet run.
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
            case 12 :
                setPromotionMaker((PromotionMaker) variable);
                break;
            default:
                // Only variable id 12 is accepted; the caller gets false for any other id, and a
                // value of the wrong type fails the cast.
                variableSet = false;
        }
            return variableSet;
    }

    public void setPromotionMaker(PromotionMaker PromotionMaker) {
        // The maker is not passed to updateRegistration, so its own property changes set no dirty
        // bits.
        this.mPromotionMaker = PromotionMaker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying id 12 lets listeners on this binding learn that the variable changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public PromotionMaker getPromotionMaker() {
        return mPromotionMaker;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a field change to react to, so returning false
        // means no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a concurrent setPromotionMaker
            // from being wiped out; its bit lands in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int promotionMakerProductCount = 0;
        java.lang.String tvPromotionCountAndroidStringPromoteCanBuyProductPromotionMakerProductCount = null;
        java.lang.String promotionMakerMakerName = null;
        int promotionMakerPurchaseCount = 0;
        java.lang.String tvBoughtCountAndroidStringPromoteBoughtProductPromotionMakerPurchaseCount = null;
        com.torvarel.yaoyi.model.promotion.PromotionMaker promotionMaker = mPromotionMaker;

        // Mask 0x3 covers both the maker bit and the invalidateAll bit, so either one causes all
        // three texts to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // If the maker is null, both counts stay 0 and the name stays null, so the count
                // texts are still formatted, with 0.
                if (promotionMaker != null) {
                    // read promotionMaker.productCount
                    promotionMakerProductCount = promotionMaker.getProductCount();
                    // read promotionMaker.makerName
                    promotionMakerMakerName = promotionMaker.getMakerName();
                    // read promotionMaker.purchaseCount
                    promotionMakerPurchaseCount = promotionMaker.getPurchaseCount();
                }


                // read @string/promote_can_buy_product
        tvPromotionCountAndroidStringPromoteCanBuyProductPromotionMakerProductCount = tvPromotionCount.getResources().getString(R.string.promote_can_buy_product, promotionMakerProductCount);
                // read @string/promote_bought_product
        tvBoughtCountAndroidStringPromoteBoughtProductPromotionMakerPurchaseCount = tvBoughtCount.getResources().getString(R.string.promote_bought_product, promotionMakerPurchaseCount);
        }
        // Example: a maker with productCount 5 and purchaseCount 2 yields
        // getString(R.string.promote_can_buy_product, 5) and
        // getString(R.string.promote_bought_product, 2), each resource read from its target view's
        // Resources.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBoughtCount, tvBoughtCountAndroidStringPromoteBoughtProductPromotionMakerPurchaseCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMakerName, promotionMakerMakerName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotionCount, tvPromotionCountAndroidStringPromoteCanBuyProductPromotionMakerProductCount);
        }
    }

    public static LayoutItemPromotionMakerListBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemPromotionMakerListBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutItemPromotionMakerListBinding) DataBindingUtil.inflate(inflater,
                R.layout.layout_item_promotion_maker_list, root, attachToRoot, bindingComponent);
    }

    public static LayoutItemPromotionMakerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemPromotionMakerListBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind so its tag is
        // checked.
        return bind(inflater.inflate(R.layout.layout_item_promotion_maker_list, null, false), bindingComponent);
    }

    public static LayoutItemPromotionMakerListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemPromotionMakerListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is null or not this layout's marker before the constructor
        // casts its children.
        if (!"layout/layout_item_promotion_maker_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemPromotionMakerListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promotionMaker
        flag 1 (0x2L): null
    flag mapping end*/
}
