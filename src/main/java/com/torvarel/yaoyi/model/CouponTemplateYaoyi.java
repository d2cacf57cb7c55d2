/*
 * Carries a coupon message, with its amount, minimum order amount, validity dates and vendor,
 * across processes as a Parcel, and turns a stored message's JSON into a one-line subtitle. The
 * Parcel constructor reads the base class part through super(in), then this class's fields in the
 * same order writeToParcel puts them.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

import java.math.BigDecimal;

/**
 * 药易生意 - 优惠券
 */
public class CouponTemplateYaoyi extends YaoyiBaseTemplate implements Parcelable {

    public static int COUPON_TAG_DOUBLE11 = 1;

    public BigDecimal amount;
    public int id;
    public BigDecimal minimalOrderAmount;
    public int type;
    public String usageChannel;
    public String validEndDate;
    public String validStartDate;
    public String vendorName;
    public int tag;
    public int shopId;

    public CouponTemplateYaoyi() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Parcel has no BigDecimal writer, so both amounts go through Java serialization and are
        // cast back on read. A null amount round-trips as null.
        dest.writeSerializable(amount);
        dest.writeInt(id);
        dest.writeSerializable(minimalOrderAmount);
        dest.writeInt(type);
        dest.writeString(usageChannel);
        dest.writeString(validEndDate);
        dest.writeString(validStartDate);
        dest.writeString(vendorName);
        dest.writeInt(tag);
        dest.writeInt(shopId);
    }

    protected CouponTemplateYaoyi(Parcel in) {
        super(in);
        amount = (BigDecimal) in.readSerializable();
        id = in.readInt();
        minimalOrderAmount = (BigDecimal) in.readSerializable();
        type = in.readInt();
        usageChannel = in.readString();
        validEndDate = in.readString();
        validStartDate = in.readString();
        vendorName = in.readString();
        tag = in.readInt();
        shopId = in.readInt();
    }

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message header) {
        MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();
        CouponTemplateYaoyi template = JSON.parseObject(header.getContent(), CouponTemplateYaoyi.class);
        // The subtitle is a fixed prefix, then the amount's string form, then a fixed suffix. For
        // an amount of 10.50, the middle part is 10.50, because the BigDecimal keeps its scale.
        baseTemplateModel4Parse.subTitle = "您收到一张优惠券，价值".concat(String.valueOf(template.amount)).concat("元");
        return baseTemplateModel4Parse;
    }
}
