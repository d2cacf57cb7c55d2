package com.torvarel.messageflow.model;

import com.torvarel.messageflow.db.dao.StructureLevel;

/**
 * 拉取到的一条消息。sentDate is "yyyy-MM-dd HH:mm:ss"; structureLevels is the chain of levels the
 * message belongs to, the top one naming its message flow entry.
 */
public class MessageModel {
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
