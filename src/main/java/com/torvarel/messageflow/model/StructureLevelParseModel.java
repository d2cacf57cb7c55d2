/*
 * Plain holder for the name, subtitle and avatar URL parsed from a StructureLevel record.
 */
package com.torvarel.messageflow.model;

import android.support.annotation.NonNull;

/**
 * StructureLevel 解析模型。
 */

public class StructureLevelParseModel {
    @NonNull
    public String name;
    @NonNull
    public String subTitle;
    @NonNull
    public String avatarUrl;
}
