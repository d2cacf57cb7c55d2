/*
 * Models a credential audit notice between a seller and a buyer shop. It passes the notice across
 * processes as a Parcel and pulls a subtitle from a stored message whose content is this class as
 * JSON.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

/**
 * 资质通知
 */
public class CredentialNotifyTemplate extends YaoyiBaseTemplate implements Parcelable {

    public int auditState;
    public String contact;
    public String contactInformation;
    public int sellerId;
    public int buyerId;
    public String shopName;
    public String buyerName;
    public String title;

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The wire layout is msgTime, then one int, two strings, two ints, then three strings. The
     * Parcel constructor reads it back in exactly this order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(auditState);
        dest.writeString(contact);
        dest.writeString(contactInformation);
        dest.writeInt(sellerId);
        dest.writeInt(buyerId);
        dest.writeString(shopName);
        dest.writeString(buyerName);
        dest.writeString(title);
    }

    public CredentialNotifyTemplate() {
    }

    /**
     * Reads the base class part first via super(in), then mirrors writeToParcel. A read of the
     * wrong type, such as readString where an int was written, shifts every later field.
     */
    protected CredentialNotifyTemplate(Parcel in) {
        super(in);
        auditState = in.readInt();
        contact = in.readString();
        contactInformation = in.readString();
        sellerId = in.readInt();
        buyerId = in.readInt();
        shopName = in.readString();
        buyerName = in.readString();
        title = in.readString();
    }

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message header) {
        MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();
        CredentialNotifyTemplate template = JSON.parseObject(header.getContent(), CredentialNotifyTemplate.class);
        // Only title goes into the parse model; auditState, the ids and the names parsed from the
        // JSON are discarded.
        baseTemplateModel4Parse.subTitle = template.title;
        return baseTemplateModel4Parse;
    }
}
