/*
 * Holds the result of confirming a payment: the bill code, bill status, pay channel, pay parameter
 * and pay URL. BaseModel's own parcel data is written first and read first, followed by these five
 * fields.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.appbase.model.BaseModel;

public class OrderConfirmPayResult extends BaseModel {
    public String billcode;
    public int billstatus;
    public int paychannel;
    public String payparam;
    public String payurl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass is written first so that BaseModel's data sits at the start of the
        // parcel, where super(in) expects to read it.
        super.writeToParcel(dest, flags);
        dest.writeString(this.billcode);
        dest.writeInt(this.billstatus);
        dest.writeInt(this.paychannel);
        dest.writeString(this.payparam);
        dest.writeString(this.payurl);
    }

    public OrderConfirmPayResult() {
    }

    /**
     * super(in) must run before the field reads, which mirrors writeToParcel's order: billcode,
     * billstatus, paychannel, payparam, payurl.
     */
    protected OrderConfirmPayResult(Parcel in) {
        super(in);
        this.billcode = in.readString();
        this.billstatus = in.readInt();
        this.paychannel = in.readInt();
        this.payparam = in.readString();
        this.payurl = in.readString();
    }

    public static final Parcelable.Creator<OrderConfirmPayResult> CREATOR = new Parcelable.Creator<OrderConfirmPayResult>() {
        @Override
        public OrderConfirmPayResult createFromParcel(Parcel source) {
            return new OrderConfirmPayResult(source);
        }

        @Override
        public OrderConfirmPayResult[] newArray(int size) {
            return new OrderConfirmPayResult[size];
        }
    };
}
