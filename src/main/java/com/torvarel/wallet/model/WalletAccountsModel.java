/*
 * Carries the list of bound withdrawal accounts and its paging info, as returned by the bank-card
 * request, and makes the pair Parcelable.
 */
package com.torvarel.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.appbase.model.PageInfo;

import java.util.List;

/***********************************************
 * Description : 钱包账户 - 多条
 ***********************************************/
public class WalletAccountsModel implements Parcelable{
    /**
     * The bank-card presenter treats a null or empty list as no account bound yet and sends the
     * user to the binding screen.
     */
    public List<WalletAccount> bankCardList;
    public PageInfo pageInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.bankCardList);
        dest.writeParcelable(this.pageInfo, flags);
    }

    public WalletAccountsModel() {
    }

    protected WalletAccountsModel(Parcel in) {
        // Read back in the order written: the list, then pageInfo.
        this.bankCardList = in.createTypedArrayList(WalletAccount.CREATOR);
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
    }

    public static final Creator<WalletAccountsModel> CREATOR = new Creator<WalletAccountsModel>() {
        @Override
        public WalletAccountsModel createFromParcel(Parcel source) {return new WalletAccountsModel(source);}

        @Override
        public WalletAccountsModel[] newArray(int size) {return new WalletAccountsModel[size];}
    };
}
