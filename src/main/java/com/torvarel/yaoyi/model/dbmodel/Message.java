/*
 * Holds one row of the MESSAGE table as plain fields; MessageDao reads and writes it through these
 * getters and setters.
 */
package com.torvarel.yaoyi.model.dbmodel;

/**
 * Entity mapped to table "MESSAGE" of the legacy database: one pulled message. index is the
 * server's message index and is unique.
 */
public class Message {

    /**
     * Null until the row is inserted; MessageDao then sets it from the new row id.
     */
    private Long id;
    /**
     * Primitive, so a Message built with the no-arg or id-only constructor keeps index 0, which
     * MessageDao still stores; two such messages would clash on the unique INDEX column.
     */
    private int index;
    private String conversationId;
    /**
     * Also primitive, so an unset templateId is stored as 0.
     */
    private int templateId;
    private String content;
    /** 发送时间 (ms) */
    private long sentDate;

    public Message() {
    }

    public Message(Long id) {
        this.id = id;
    }

    public Message(Long id, int index, String conversationId, int templateId, String content, long sentDate) {
        this.id = id;
        this.index = index;
        this.conversationId = conversationId;
        this.templateId = templateId;
        this.content = content;
        this.sentDate = sentDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSentDate() {
        return sentDate;
    }

    public void setSentDate(long sentDate) {
        this.sentDate = sentDate;
    }
}
