/*
 * Holds a versioned set of message trigger configuration: a list of MonetaryMessageTrigger entries
 * and a list of OrderMessageTrigger entries. It travels through a Parcel as both lists followed by
 * the version. The Parcel constructor rebuilds them in that same order, using each element type's
 * CREATOR.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Yaoyi 消息体配置表
 */
public class MessageTrigger implements Parcelable {

    public List<MonetaryMessageTrigger> monetaryMessageTriggerList;
    public List<OrderMessageTrigger> orderMessageTriggerList;
    public String version;

    public MessageTrigger() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(monetaryMessageTriggerList);
        dest.writeTypedList(orderMessageTriggerList);
        dest.writeString(this.version);
    }

    protected MessageTrigger(Parcel in) {
        // createTypedArrayList builds each item with the element CREATOR, and a list that was
        // written as null comes back as null rather than empty.
        this.monetaryMessageTriggerList = in.createTypedArrayList(MonetaryMessageTrigger.CREATOR);
        this.orderMessageTriggerList = in.createTypedArrayList(OrderMessageTrigger.CREATOR);
        this.version = in.readString();
    }

    public static final Creator<MessageTrigger> CREATOR = new Creator<MessageTrigger>() {
        public MessageTrigger createFromParcel(Parcel source) {
            return new MessageTrigger(source);
        }

        public MessageTrigger[] newArray(int size) {
            return new MessageTrigger[size];
        }
    };
}
