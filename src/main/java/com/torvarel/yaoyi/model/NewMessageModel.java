/*
 * Represents a new message passed between Android components: a nested StructureLevel, the message
 * content, a conversation id, an index, the sent date as a string and a template id. writeToParcel
 * and the Parcel constructor form a pair that must agree on field order. The CREATOR lets the
 * platform rebuild single instances and arrays from a Parcel. Apart from that, state is reached
 * only through plain getters and setters.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.yaoyi.model.dbmodel.StructureLevel;

/**
 * 新消息对象
 *
 */

public class NewMessageModel implements Parcelable {
    /**
     * This nested parcelable is the only field written with writeParcelable, so its own
     * writeToParcel runs inside this object's writeToParcel.
     */
    private StructureLevel structureLevels;
    private String content;
    private String conversationId;
    private int index;
    private String sentDate;
    private int templateId;

    public StructureLevel getStructureLevels() {
        return structureLevels;
    }

    public void setStructureLevels(StructureLevel structureLevels) {
        this.structureLevels = structureLevels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is structureLevels, content, conversationId, index, sentDate, templateId. The
        // Parcel constructor must read the same sequence, because parcel values carry no names and
        // one mismatch shifts every later field.
        dest.writeParcelable(this.structureLevels, flags);
        dest.writeString(this.content);
        dest.writeString(this.conversationId);
        dest.writeInt(this.index);
        dest.writeString(this.sentDate);
        dest.writeInt(this.templateId);
    }

    /**
     * The no-argument constructor leaves every field at its default, with null strings and zero
     * ints, for callers that fill it through the setters.
     */
    public NewMessageModel() {
    }

    protected NewMessageModel(Parcel in) {
        // Passing StructureLevel's class loader lets readParcelable find that class when the
        // Parcel is unpacked elsewhere. A structureLevels that was written as null is read back as
        // null.
        this.structureLevels = in.readParcelable(StructureLevel.class.getClassLoader());
        this.content = in.readString();
        this.conversationId = in.readString();
        this.index = in.readInt();
        this.sentDate = in.readString();
        this.templateId = in.readInt();
    }

    public static final Parcelable.Creator<NewMessageModel> CREATOR = new Parcelable.Creator<NewMessageModel>() {
        @Override
        public NewMessageModel createFromParcel(Parcel source) {
            return new NewMessageModel(source);
        }

        @Override
        public NewMessageModel[] newArray(int size) {
            return new NewMessageModel[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSentDate() {
        return sentDate;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }
}
