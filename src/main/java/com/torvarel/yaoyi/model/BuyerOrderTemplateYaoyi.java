/*
 * Holds a buyer's purchase order message, with order, receiver and vendor details, and moves it
 * two ways. Between processes it travels as an Android Parcel: the base class part is written
 * first, then this class's fields in a fixed order that the private Parcel constructor reads back.
 * From a stored message, parseMessageFlowEntry rebuilds an instance from the message's JSON
 * content and keeps only its subtitle.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

/**
 * 药易生意 - 采购订单
 */
public class BuyerOrderTemplateYaoyi extends YaoyiBaseTemplate implements Parcelable {

    public String drugString;
    public String imageUrl;
    public String orderDetailUrl;
    public String orderGeneratedDate;
    public String orderNumber;
    public String receiverAddress;
    public String receiverName;
    public String receiverPhone;
    public String remark;
    public String vendorName;
    public int triggerId;
    public String subtitle;
    public String title;
    public int vendorId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so that super(in) in the private constructor consumes them before
        // the reads below. The order and types here must match that constructor field for field,
        // including the ints triggerId and vendorId at their own slots.
        super.writeToParcel(dest, flags);
        dest.writeString(drugString);
        dest.writeString(imageUrl);
        dest.writeString(orderDetailUrl);
        dest.writeString(orderGeneratedDate);
        dest.writeString(orderNumber);
        dest.writeString(receiverAddress);
        dest.writeString(receiverName);
        dest.writeString(receiverPhone);
        dest.writeString(remark);
        dest.writeString(vendorName);
        dest.writeInt(triggerId);
        dest.writeString(subtitle);
        dest.writeString(title);
        dest.writeInt(vendorId);
    }

    public BuyerOrderTemplateYaoyi() {
    }

    private BuyerOrderTemplateYaoyi(Parcel in) {
        super(in);
        drugString = in.readString();
        imageUrl = in.readString();
        orderDetailUrl = in.readString();
        orderGeneratedDate = in.readString();
        orderNumber = in.readString();
        receiverAddress = in.readString();
        receiverName = in.readString();
        receiverPhone = in.readString();
        remark = in.readString();
        vendorName = in.readString();
        triggerId = in.readInt();
        subtitle = in.readString();
        title = in.readString();
        vendorId = in.readInt();
    }

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message header) {
        MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();
        // fastjson fills a fresh instance through the public no-argument constructor and public
        // fields. Only subtitle is copied across, so every other parsed field is dropped here.
        BuyerOrderTemplateYaoyi template = JSON.parseObject(header.getContent(), BuyerOrderTemplateYaoyi.class);
        baseTemplateModel4Parse.subTitle = template.subtitle;
        return baseTemplateModel4Parse;
    }

}
