/*
 * Member special-supply message template that is both a Parcelable and a YaoyiBaseTemplate.
 * writeToParcel and the Parcel constructor move the four strings plus the inherited msgTime.
 * parseMessageFlowEntry turns a stored Message into the message-flow entry model by parsing the
 * message's JSON content into this class and taking its content as the subtitle.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

/**
 * 会员特供 message (template 23): a topic opened by its id.
 */
public class MemberSpecialSupply extends YaoyiBaseTemplate implements Parcelable {

    public String id; //专题id
    public String title;
    public String imageUrl;
    public String content; //内容

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.content);
        // msgTime comes from the parent template and is written last, so the constructor must read
        // it last as a long.
        dest.writeLong(this.msgTime);
    }

    public MemberSpecialSupply() {
    }

    protected MemberSpecialSupply(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.content = in.readString();
        this.msgTime = in.readLong();
    }

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message message) {
        MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();

        // The message content is expected to be this template's JSON; only its content field is
        // used below, and the entry model's other fields keep their defaults.
        MemberSpecialSupply memberSpecialSupply = JSON.parseObject(message.getContent(), MemberSpecialSupply.class);

        baseTemplateModel4Parse.subTitle = memberSpecialSupply.content;
        return baseTemplateModel4Parse;
    }

    public static final Parcelable.Creator<MemberSpecialSupply> CREATOR = new Parcelable.Creator<MemberSpecialSupply>() {
        @Override
        public MemberSpecialSupply createFromParcel(Parcel source) {
            return new MemberSpecialSupply(source);
        }

        @Override
        public MemberSpecialSupply[] newArray(int size) {
            return new MemberSpecialSupply[size];
        }
    };
}
