/*
 * Holds a payment success record: order number, trade type, pay time, amount, method, bill code
 * and a verification flag. After BaseModel's data it writes these seven fields to a Parcel in a
 * fixed order, and the protected constructor reads them back in that order.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.appbase.model.BaseModel;

import java.math.BigDecimal;

public class PaySuccessModel extends BaseModel {
    /** 订单号	*/
    public String orderNo;
    /** 交易类型	*/
    public String tradeType;
    /** 支付时间	*/
    public String payTime;
    /** 支付金额	*/
    public BigDecimal paymentAmount;
    /** 支付渠道	*/
    public int paymentMethod;
    /** 平台交易码	*/
    public String torvarelBillCode;
    /** 是否验证成功	*/
    public boolean payVerify;

    public PaySuccessModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first because the constructor calls super(in) before reading
        // the fields of this class.
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderNo);
        dest.writeString(this.tradeType);
        dest.writeString(this.payTime);
        // BigDecimal is written through Java serialization and cast back to BigDecimal on read.
        dest.writeSerializable(this.paymentAmount);
        dest.writeInt(this.paymentMethod);
        dest.writeString(this.torvarelBillCode);
        // The boolean is stored as an int, 1 or 0. On read only 1 counts as true, so any other
        // value becomes false.
        dest.writeInt(this.payVerify?1:0);
    }

    /**
     * The reads follow writeToParcel step for step. A mismatch would shift every later field, for
     * example reading paymentMethod from the bytes of torvarelBillCode.
     */
    protected PaySuccessModel(Parcel in) {
        super(in);
        this.orderNo = in.readString();
        this.tradeType = in.readString();
        this.payTime = in.readString();
        this.paymentAmount = (BigDecimal) in.readSerializable();
        this.paymentMethod = in.readInt();
        this.torvarelBillCode = in.readString();
        this.payVerify = in.readInt() == 1;
    }

    public static final Creator<PaySuccessModel> CREATOR = new Creator<PaySuccessModel>() {
        @Override
        public PaySuccessModel createFromParcel(Parcel source) {
            return new PaySuccessModel(source);
        }

        @Override
        public PaySuccessModel[] newArray(int size) {
            return new PaySuccessModel[size];
        }
    };
}
