/*
 * Minimal BaseTemplate subclass that adds no fields and leaves all parcel writing and reading to
 * BaseTemplate.
 */
package com.torvarel.messageflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.messageflow.db.dao.Message;

/**
 * <p>自定义模型模型，业务方需要定义自己的Model并直接继承BaseTemplate。</p>
 */
public class MyBaseTemplate extends BaseTemplate {
    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message messageModel) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public MyBaseTemplate() {
    }

    protected MyBaseTemplate(Parcel in) {
        super(in);
    }

    /**
     * Each subclass needs its own CREATOR so that reading a Parcel rebuilds this subclass rather
     * than a BaseTemplate.
     */
    public static final Parcelable.Creator<MyBaseTemplate> CREATOR = new Parcelable.Creator<MyBaseTemplate>() {
        @Override
        public MyBaseTemplate createFromParcel(Parcel source) {
            return new MyBaseTemplate(source);
        }

        @Override
        public MyBaseTemplate[] newArray(int size) {
            return new MyBaseTemplate[size];
        }
    };
}
