/*
 * Service notification with an event type, content, a title and its own time, alongside the
 * inherited msgTime. It is made Parcelable by a write and a read of those five values in matching
 * order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceNotifyTemplate extends BaseTemplate implements Parcelable {

    public int eventType;
    public String content;
    public String title;
    public long time;

    public static final Creator<ServiceNotifyTemplate> CREATOR = new Creator<ServiceNotifyTemplate>() {

        @Override
        public ServiceNotifyTemplate createFromParcel(Parcel source) {
            return new ServiceNotifyTemplate(source);
        }

        @Override
        public ServiceNotifyTemplate[] newArray(int size) {
            return new ServiceNotifyTemplate[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, string, string, long, long. The constructor reads eventType, content,
        // title, time, msgTime in that same order.
        dest.writeInt(this.eventType);
        dest.writeString(this.content);
        dest.writeString(this.title);
        // time and msgTime are both longs. Swapping their order on one side would not throw, but
        // it would silently exchange the two timestamps.
        dest.writeLong(this.time);
        dest.writeLong(this.msgTime);
    }

    public ServiceNotifyTemplate() {

    }

    /**
     * Private, so instances come from a parcel only through CREATOR.
     */
    private ServiceNotifyTemplate(Parcel in) {
        eventType = in.readInt();
        content = in.readString();
        title = in.readString();
        time = in.readLong();
        msgTime = in.readLong();
    }

}
