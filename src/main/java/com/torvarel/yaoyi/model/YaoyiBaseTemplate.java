/*
 * Base for the custom message templates here. It parcels only msgTime, a long inherited from
 * BaseTemplate, and subclasses extend that Parcel layout by calling super first and then appending
 * their own fields.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

/**
 *
 * 自定义消息基类
 */
public class YaoyiBaseTemplate extends BaseTemplate implements Parcelable {


    public YaoyiBaseTemplate() {
    }

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message message) {

        // Returns null. Subclasses that build a message-flow entry override this, and callers get
        // null for any that do not.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every subclass's Parcel layout starts with this long, so it must stay the first value
        // written and read.
        dest.writeLong(this.msgTime);
    }

    protected YaoyiBaseTemplate(Parcel in) {
        this.msgTime = in.readLong();
    }

    /**
     * Subclasses declare their own CREATOR, which hides this one, so each concrete class is
     * rebuilt as itself rather than as the base type.
     */
    public static final Creator<YaoyiBaseTemplate> CREATOR = new Creator<YaoyiBaseTemplate>() {
        @Override
        public YaoyiBaseTemplate createFromParcel(Parcel source) {
            return new YaoyiBaseTemplate(source);
        }

        @Override
        public YaoyiBaseTemplate[] newArray(int size) {
            return new YaoyiBaseTemplate[size];
        }
    };
}
