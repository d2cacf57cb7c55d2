/*
 * Plain holder for the title, subtitle and avatar URL that a template produces from one message
 * entry.
 */
package com.torvarel.messageflow.model;

import android.support.annotation.NonNull;

/**
 * MessageFlowEntry 解析模型。用于Model中的parseMessageFlowEntry方法
 */

public class MessageFlowEntryParseModel {
    @NonNull
    public String title;
    @NonNull
    public String subTitle;
    @NonNull
    public String avatarUrl;
}
