/*
 * Audit notice template that holds a sender's avatar URL, organization id, name, roles text,
 * subtitle and user id. It is parcelable on top of YaoyiBaseTemplate and builds a list subtitle
 * from a stored message.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

/**
 * 审方通知的模板
 */
public class AuditNoticeTemplateYaoyi extends YaoyiBaseTemplate {
    public String avatarUrl;
    public int organizationId;
    public String realName;
    public String rolesString;
    public String subtitle;
    public int userId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base data comes first, then the six fields in declaration order. The protected
        // constructor reads them in this same order, so any new field must be added at the same
        // position on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.organizationId);
        dest.writeString(this.realName);
        dest.writeString(this.rolesString);
        dest.writeString(this.subtitle);
        dest.writeInt(this.userId);
    }

    public AuditNoticeTemplateYaoyi() {
    }

    protected AuditNoticeTemplateYaoyi(Parcel in) {
        super(in);
        this.avatarUrl = in.readString();
        this.organizationId = in.readInt();
        this.realName = in.readString();
        this.rolesString = in.readString();
        this.subtitle = in.readString();
        this.userId = in.readInt();
    }

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message message) {
        final MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();
        // The subtitle is built from the message's JSON content, not from this instance's fields.
        AuditNoticeTemplateYaoyi auditnoticeTemplate = JSON.parseObject(message.getContent(), AuditNoticeTemplateYaoyi.class);
        // Each null part becomes an empty string before the two parts are joined. For example,
        // realName "X" with subtitle " submitted" gives "X submitted", and two nulls give "".
        String content = (auditnoticeTemplate.realName == null ? "" : auditnoticeTemplate.realName)
                .concat(auditnoticeTemplate.subtitle == null ? "" : auditnoticeTemplate.subtitle);
        baseTemplateModel4Parse.subTitle = content;
        return baseTemplateModel4Parse;
    }
}
