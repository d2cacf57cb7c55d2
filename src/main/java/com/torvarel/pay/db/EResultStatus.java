/*
 * Three outcomes: success, error, and nothing changed.
 */
package com.torvarel.pay.db;

public enum EResultStatus {
    Success, Error, NoChanged
}
