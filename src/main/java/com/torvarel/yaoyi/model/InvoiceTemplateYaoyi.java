/*
 * Represents a new-invoice message, with issue time, issuing shop, amount, code, number, order
 * number, link and type, in three roles. It is a Parcel payload whose base class part is handled
 * by the superclass. It is a JSON-backed message entry parsed by parseMessageFlowEntry. It is also
 * a typed Parcelable whose CREATOR rebuilds it through the protected Parcel constructor.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

import java.math.BigDecimal;

public class InvoiceTemplateYaoyi extends YaoyiBaseTemplate implements Parcelable {

    public String createDate; // 开票时间
    public String createShop; // 开票方
    public BigDecimal invoiceAmount; // 开票金额
    public String invoiceCode; // 发票代码
    public String invoiceNo; // 发票编号
    public String invoiceOrderNo; //发票订单号
    public String invoiceURL; // 发票链接
    public String type; //发票类型

    public InvoiceTemplateYaoyi() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * invoiceAmount sits third after msgTime, between two strings, as a serialized BigDecimal.
     * The constructor casts it back at that same slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(createDate);
        dest.writeString(createShop);
        dest.writeSerializable(invoiceAmount);
        dest.writeString(invoiceCode);
        dest.writeString(invoiceNo);
        dest.writeString(invoiceOrderNo);
        dest.writeString(invoiceURL);
        dest.writeString(type);
    }

    protected InvoiceTemplateYaoyi(Parcel in) {
        super(in);
        createDate = in.readString();
        createShop = in.readString();
        invoiceAmount = (BigDecimal) in.readSerializable();
        invoiceCode = in.readString();
        invoiceNo = in.readString();
        invoiceOrderNo = in.readString();
        invoiceURL = in.readString();
        type = in.readString();
    }

    /**
     * Android finds this field by name on InvoiceTemplateYaoyi itself and uses it to rebuild the
     * subtype with all its fields; newArray only allocates.
     */
    public static final Parcelable.Creator<InvoiceTemplateYaoyi> CREATOR = new Parcelable.Creator<InvoiceTemplateYaoyi>() {
        @Override
        public InvoiceTemplateYaoyi createFromParcel(Parcel source) {
            return new InvoiceTemplateYaoyi(source);
        }

        @Override
        public InvoiceTemplateYaoyi[] newArray(int size) {
            return new InvoiceTemplateYaoyi[size];
        }
    };

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message header) {
        MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();
        InvoiceTemplateYaoyi template = JSON.parseObject(header.getContent(), InvoiceTemplateYaoyi.class);
        // A null parse result and a null createShop both fall back to an empty string, so the
        // subtitle is then just the fixed prefix. When createShop holds a shop name, the name is
        // appended directly after the prefix with no separator.
        baseTemplateModel4Parse.subTitle = "您收到一张新发票来自".concat(template == null || template.createShop == null ? "" : template.createShop);
        return baseTemplateModel4Parse;
    }

}
