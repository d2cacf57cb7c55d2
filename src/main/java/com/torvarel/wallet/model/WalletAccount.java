/*
 * Parcelable model of a wallet withdrawal account, holding its id, number, holder name, channel
 * type and default flag. The Parcel constructor reads the fields in the order writeToParcel writes
 * them, after BaseModel's part. CREATOR rebuilds accounts from a Parcel.
 */
package com.torvarel.wallet.model;

import android.os.Parcel;

import com.torvarel.appbase.model.BaseModel;

/***********************************************
 * Description : 钱包提现账户
 ***********************************************/
public class WalletAccount extends BaseModel {
    public int id;
    /** 账号，微信账户时为微信号 */
    public String cardNumber;
    /** 真实姓名 */
    public String fullName;
    /** 账户类型，如 WEIXIN */
    public String channelType;
    /** 是否默认账户 */
    public boolean isDefault;

    public WalletAccount() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.cardNumber);
        dest.writeString(this.fullName);
        dest.writeString(this.channelType);
        // The flag is written as int 1 or 0.
        dest.writeInt(this.isDefault ? 1 : 0);
    }

    protected WalletAccount(Parcel in) {
        super(in);
        // The read order must match the write order above. Only 1 reads back as true for
        // isDefault.
        this.id = in.readInt();
        this.cardNumber = in.readString();
        this.fullName = in.readString();
        this.channelType = in.readString();
        this.isDefault = in.readInt() == 1;
    }

    public static final Creator<WalletAccount> CREATOR = new Creator<WalletAccount>() {
        @Override
        public WalletAccount createFromParcel(Parcel source) {return new WalletAccount(source);}

        @Override
        public WalletAccount[] newArray(int size) {return new WalletAccount[size];}
    };
}
