/*
 * Carries a total unread count plus a per-key count map through Android's Parcelable mechanism.
 * writeToParcel and the Parcel constructor mirror each other field by field.
 */
package com.torvarel.messageflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class MessageFlowUnReadCount implements Parcelable {
    private int totalUnReadCount;
    /**
     * Per-key unread counts. writeToParcel reads its size, so it has to be set before the object
     * is parceled.
     */
    private Map<String, Integer> dotMap;

    public int getTotalUnReadCount() {
        return totalUnReadCount;
    }

    public void setTotalUnReadCount(int totalUnReadCount) {
        this.totalUnReadCount = totalUnReadCount;
    }

    public Map<String, Integer> getDotMap() {
        return dotMap;
    }

    public void setDotMap(Map<String, Integer> dotMap) {
        this.dotMap = dotMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalUnReadCount);
        // The entry count is written first so the Parcel constructor knows how many pairs to read
        // back. For example, a two-entry map writes 2, then key, value, key, value.
        dest.writeInt(this.dotMap.size());
        for (Map.Entry<String, Integer> entry : this.dotMap.entrySet()) {
            dest.writeString(entry.getKey());
            // writeValue tags the Integer with its type, so a null count is written and is read
            // back as null by readValue.
            dest.writeValue(entry.getValue());
        }
    }

    public MessageFlowUnReadCount() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: total, map size, then each key and value.
     * Changing either side alone breaks the other.
     */
    protected MessageFlowUnReadCount(Parcel in) {
        this.totalUnReadCount = in.readInt();
        int dotMapSize = in.readInt();
        // Sized from the written count so the HashMap is pre-allocated for the pairs about to be
        // read.
        this.dotMap = new HashMap<String, Integer>(dotMapSize);
        for (int i = 0; i < dotMapSize; i++) {
            String key = in.readString();
            Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
            this.dotMap.put(key, value);
        }
    }

    public static final Parcelable.Creator<MessageFlowUnReadCount> CREATOR = new Parcelable.Creator<MessageFlowUnReadCount>() {
        @Override
        public MessageFlowUnReadCount createFromParcel(Parcel source) {
            return new MessageFlowUnReadCount(source);
        }

        @Override
        public MessageFlowUnReadCount[] newArray(int size) {
            return new MessageFlowUnReadCount[size];
        }
    };

    @Override
    public String toString() {
        return "[ totalUnReadCount: " + totalUnReadCount + ", DotMap:" + dotMap + "]";
    }
}
