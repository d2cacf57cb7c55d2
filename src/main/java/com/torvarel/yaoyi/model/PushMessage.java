package com.torvarel.yaoyi.model;

/**
 * 推送消息: the extras of a JPush custom message.
 */
public class PushMessage {

    public int templateId;
    /** message index; also the notification id */
    public int index;
    public String conversationId;
    /** the message's structure levels, as a JSON string */
    public String structureLevels;
    public String title;
    public String content;
}
