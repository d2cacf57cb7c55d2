/*
 * Generic response envelope holding a status string, a typed data payload, a total record count
 * and a message. Data has a getter but no setter, so only reflection can fill it.
 */
package com.torvarel.pay.db;

public class EResult<T> {
    /**
     * Field names start with a capital letter, and any mapping by field name must match them
     * exactly.
     */
    private String Status;
    private T Data;
    private int TotalRecord;
    private String Message;

    public String getStatus() {
        return Status;
    }

    public T getData() {
        return Data;
    }

    public int getTotalRecord() {
        return TotalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        TotalRecord = totalRecord;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @Override
    public String toString() {
        return "EResult{" +
                "Status='" + Status + '\'' +
                ", Data='" + Data + '\'' +
                ", TotalRecord=" + TotalRecord +
                ", Message='" + Message + '\'' +
                '}';
    }
}
