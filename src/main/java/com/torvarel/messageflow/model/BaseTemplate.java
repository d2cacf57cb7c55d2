package com.torvarel.messageflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.messageflow.db.dao.Message;

/**
 * <p>消息模板基类。业务方的模板继承它，并在MessageFlowConfig中按templateId注册。</p>
 * msgTime is the message's sent time, set by the data provider after parsing.
 */
public abstract class BaseTemplate implements Parcelable {
    public long msgTime;

    public BaseTemplate() {
    }

    protected BaseTemplate(Parcel in) {
        this.msgTime = in.readLong();
    }

    /**
     * 解析消息流入口的标题、子标题和头像
     */
    public abstract MessageFlowEntryParseModel parseMessageFlowEntry(Message message);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.msgTime);
    }
}
