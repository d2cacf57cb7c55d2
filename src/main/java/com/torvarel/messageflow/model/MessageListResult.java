/*
 * Generic page of results, holding a total page count and a list of items, that can be passed
 * through a Parcel.
 */
package com.torvarel.messageflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MessageListResult<T> implements Parcelable {

    public int totalPage;
    public List<T> messageList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPage);
        // writeList writes each element with writeValue, so list items need to be types a Parcel
        // can hold, such as Parcelables.
        dest.writeList(this.messageList);
    }

    public MessageListResult() {
    }

    protected MessageListResult(Parcel in) {
        this.totalPage = in.readInt();
        this.messageList = new ArrayList<T>();
        // The list is created empty first because readList fills an existing list. This class's
        // loader is used to load the element classes.
        in.readList(this.messageList, MessageListResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<MessageListResult> CREATOR = new Parcelable.Creator<MessageListResult>() {
        @Override
        public MessageListResult createFromParcel(Parcel source) {
            return new MessageListResult(source);
        }

        @Override
        public MessageListResult[] newArray(int size) {
            return new MessageListResult[size];
        }
    };


}
