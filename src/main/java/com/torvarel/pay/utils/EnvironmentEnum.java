/*
 * Three targets that initEnvironment selects by their ordinal.
 */
package com.torvarel.pay.utils;

public enum EnvironmentEnum {

    DEVELOP, STAGE, PROD;
}
