/*
 * Holds a pay page's data: account and card details, balances, the order total, a tip and a list
 * of sub-orders. Eight fields follow BaseModel's own parcel data, and writeToParcel and the
 * protected constructor must keep them in one shared order.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.appbase.model.BaseModel;

import java.math.BigDecimal;
import java.util.List;

public class PayViewResult extends BaseModel {
    /** 银行卡账户名称*/
    public String accname;
    /** 银行卡账户余额*/
    public BigDecimal accountbalance;
    /** 银行交易卡名称*/
    public String bankname;
    /** 银行交易卡号*/
    public String bankno;
    /** 子订单列表*/
    public List<Order> orderlist;
    /** 红包余额*/
    public BigDecimal redpacketbalance;
    /** 提醒信息*/
    public String tips;
    /** 订单总额*/
    public BigDecimal totalmoney;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data is written first so that super(in) in the constructor finds it at
        // the start of the parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(this.accname);
        // The three BigDecimal amounts go through Java serialization because BigDecimal is not
        // Parcelable.
        dest.writeSerializable(this.accountbalance);
        dest.writeString(this.bankname);
        dest.writeString(this.bankno);
        // The sub-order list is written as a typed list and rebuilt with Order.CREATOR on read.
        dest.writeTypedList(this.orderlist);
        dest.writeSerializable(this.redpacketbalance);
        dest.writeString(this.tips);
        dest.writeSerializable(this.totalmoney);
    }

    public PayViewResult() {
    }

    /**
     * The read order must match writeToParcel exactly: accname, accountbalance, bankname, bankno,
     * orderlist, redpacketbalance, tips, totalmoney.
     */
    protected PayViewResult(Parcel in) {
        super(in);
        this.accname = in.readString();
        this.accountbalance = (BigDecimal) in.readSerializable();
        this.bankname = in.readString();
        this.bankno = in.readString();
        this.orderlist = in.createTypedArrayList(Order.CREATOR);
        this.redpacketbalance = (BigDecimal) in.readSerializable();
        this.tips = in.readString();
        this.totalmoney = (BigDecimal) in.readSerializable();
    }

    public static final Creator<PayViewResult> CREATOR = new Creator<PayViewResult>() {
        @Override
        public PayViewResult createFromParcel(Parcel source) {
            return new PayViewResult(source);
        }

        @Override
        public PayViewResult[] newArray(int size) {
            return new PayViewResult[size];
        }
    };
}
