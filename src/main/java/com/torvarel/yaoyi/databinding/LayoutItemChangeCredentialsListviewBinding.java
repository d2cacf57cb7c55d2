/*
 * Binds an AptitudeExchangeDto to a list-row layout, writing audit state, send date, shop name,
 * contact and contact information into five text views. Callers obtain an instance through inflate
 * or bind, then set the DTO through setCertExchangeDto or setVariable. Each set marks a dirty bit
 * and asks the data binding framework to rebind, which later runs executeBindings. Dirty bits are
 * read and written only while synchronized on the instance, and the view writes happen after
 * executeBindings has copied and cleared them. The four views found by id are exposed as public
 * fields but are never written here.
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

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.ecommerce.AptitudeExchangeDto;

public class LayoutItemChangeCredentialsListviewBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for that table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; views located only by id, not by a binding
     * tag, land in slots 6 to 9.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_line1, 6);
        sViewsWithIds.put(R.id.layout_line3, 7);
        sViewsWithIds.put(R.id.tv_contact_name, 8);
        sViewsWithIds.put(R.id.tv_contact_way_name, 9);
    }

    public final RelativeLayout layoutLine1;
    public final RelativeLayout layoutLine3;
    // variables
    private AptitudeExchangeDto mCertExchangeDto;
    /**
     * Bit 0x1 marks a new DTO and bit 0x2 a full invalidation; executeBindings reacts to either
     * through mask 0x3. Starting at -1 keeps every bit set until the first executeBindings clears
     * them.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public final TextView tvAuditState;
    public final TextView tvContact;
    public final TextView tvContactName;
    public final TextView tvContactWay;
    public final TextView tvContactWayName;
    public final TextView tvSendDate;
    public final TextView tvShopName;

    public LayoutItemChangeCredentialsListviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover indices 0 to 9: slot 0 is the root, 1 to 5 the bound text views, and 6
        // to 9 the id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.layoutLine1 = (RelativeLayout) bindings[6];
        this.layoutLine3 = (RelativeLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each bound view has its tag cleared after lookup, while the id-mapped views in slots 6
        // to 9 keep theirs.
        this.mboundView0.setTag(null);
        this.tvAuditState = (TextView) bindings[1];
        this.tvAuditState.setTag(null);
        this.tvContact = (TextView) bindings[4];
        this.tvContact.setTag(null);
        this.tvContactName = (TextView) bindings[8];
        this.tvContactWay = (TextView) bindings[5];
        this.tvContactWay.setTag(null);
        this.tvContactWayName = (TextView) bindings[9];
        this.tvSendDate = (TextView) bindings[2];
        this.tvSendDate.setTag(null);
        this.tvShopName = (TextView) bindings[3];
        this.tvShopName.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the text views are filled even before a DTO is set; in that
        // case every text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing pending bits with 0x2; since executeBindings
            // treats 0x1 and 0x2 alike, no update is lost.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each setter call.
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
            // Only id 3 is accepted; any other id returns false, telling the caller the variable
            // does not belong to this layout.
            case 3 :
                setCertExchangeDto((AptitudeExchangeDto) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCertExchangeDto(AptitudeExchangeDto CertExchangeDto) {
        // The field is written outside the lock; only the dirty bits are synchronized.
        this.mCertExchangeDto = CertExchangeDto;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // The text views change when executeBindings runs later, not inside this call.
        super.requestRebind();
    }

    public AptitudeExchangeDto getCertExchangeDto() {
        return this.mCertExchangeDto;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during the view writes
            // leaves fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String certExchangeDtoShowSendDateCertExchangeDtoCreateTimestamp = null;
        com.torvarel.yaoyi.model.Seller certExchangeDtoSeller = null;
        java.lang.Long certExchangeDtoCreateTimestamp = null;
        java.lang.String certExchangeDtoShowAuditStateCertExchangeDtoAuditState = null;
        java.lang.String certExchangeDtoSellerContact = null;
        com.torvarel.yaoyi.model.ecommerce.AptitudeExchangeDto certExchangeDto = mCertExchangeDto;
        int certExchangeDtoAuditState = 0;
        java.lang.String certExchangeDtoSellerContactInformation = null;
        java.lang.String certExchangeDtoSellerShopName = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null DTO leaves every local at null or 0, so all five text views are cleared.
            if (certExchangeDto != null) {
                // read certExchangeDto.seller
                certExchangeDtoSeller = certExchangeDto.seller;
                // read certExchangeDto.createTimestamp
                certExchangeDtoCreateTimestamp = certExchangeDto.createTimestamp;
                // read certExchangeDto.auditState
                certExchangeDtoAuditState = certExchangeDto.auditState;
            }
            // Seller is checked separately, so a DTO without a seller still shows date and audit
            // state while the three seller texts are cleared.
            if (certExchangeDtoSeller != null) {
                // read certExchangeDto.seller.contactInformation
                certExchangeDtoSellerContactInformation = certExchangeDtoSeller.contactInformation;
                // read certExchangeDto.seller.shopName
                certExchangeDtoSellerShopName = certExchangeDtoSeller.shopName;
                // read certExchangeDto.seller.contact
                certExchangeDtoSellerContact = certExchangeDtoSeller.contact;
            }
            // Formatting is left to the DTO: showSendDate receives the boxed timestamp, which may
            // be null, and showAuditState the int state.
            if (certExchangeDto != null) {
                // read certExchangeDto.showSendDate(certExchangeDtoCreateTimestamp)
                certExchangeDtoShowSendDateCertExchangeDtoCreateTimestamp = certExchangeDto.showSendDate(certExchangeDtoCreateTimestamp);
                // read certExchangeDto.showAuditState(certExchangeDtoAuditState)
                certExchangeDtoShowAuditStateCertExchangeDtoAuditState = certExchangeDto.showAuditState(certExchangeDtoAuditState);
            }
        }
        // Mask 0x3 fires on a new DTO (0x1) or on invalidateAll (0x2); for example, dirtyFlags 0x2
        // from the constructor still writes all five texts.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvAuditState, certExchangeDtoShowAuditStateCertExchangeDtoAuditState);
            TextViewBindingAdapter.setText(this.tvContact, certExchangeDtoSellerContact);
            TextViewBindingAdapter.setText(this.tvContactWay, certExchangeDtoSellerContactInformation);
            TextViewBindingAdapter.setText(this.tvSendDate, certExchangeDtoShowSendDateCertExchangeDtoCreateTimestamp);
            TextViewBindingAdapter.setText(this.tvShopName, certExchangeDtoSellerShopName);
        }
    }

    public static LayoutItemChangeCredentialsListviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemChangeCredentialsListviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; it attaches to root only
        // when attachToRoot is true.
        return DataBindingUtil.<LayoutItemChangeCredentialsListviewBinding>inflate(inflater, R.layout.layout_item_change_credentials_listview, root, attachToRoot, bindingComponent);
    }

    public static LayoutItemChangeCredentialsListviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemChangeCredentialsListviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout params are not applied; bind then
        // checks the root tag.
        return bind(inflater.inflate(R.layout.layout_item_change_credentials_listview, null, false), bindingComponent);
    }

    public static LayoutItemChangeCredentialsListviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutItemChangeCredentialsListviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name this layout, for example one inflated from
        // another resource, with a RuntimeException showing the actual tag.
        if (!"layout/layout_item_change_credentials_listview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemChangeCredentialsListviewBinding(bindingComponent, view);
    }
}
