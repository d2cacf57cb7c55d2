/*
 * Holds an organization wallet account's score, balance and coupon count and carries it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor, reached through
 * CREATOR, must handle the fields in the same order.
 */
package com.torvarel.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/***********************************************
 * Description : 机构钱包账户
 ***********************************************/
public class OrganAccount implements Parcelable {
	public String score;
	public BigDecimal balance;
	public int coupon;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.score);
		// BigDecimal is not Parcelable, so it goes through the Serializable path and is cast back
		// on read.
		dest.writeSerializable(this.balance);
		dest.writeInt(this.coupon);
	}

	public OrganAccount() {
	}

	/**
	 * Reads score, balance and coupon in exactly the order writeToParcel wrote them; reordering
	 * either side would misassign the values.
	 */
	protected OrganAccount(Parcel in) {
		this.score = in.readString();
		this.balance = (BigDecimal) in.readSerializable();
		this.coupon = in.readInt();
	}

	public static final Parcelable.Creator<OrganAccount> CREATOR = new Parcelable.Creator<OrganAccount>() {
		@Override
		public OrganAccount createFromParcel(Parcel source) {return new OrganAccount(source);}

		@Override
		public OrganAccount[] newArray(int size) {return new OrganAccount[size];}
	};

}
