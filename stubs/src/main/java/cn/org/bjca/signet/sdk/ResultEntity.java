// Stand-in for the result object of BJCA's signet SDK (cn.org.bjca.signet): the SDK's jars are closed, handed out by BJCA, and not available here.
package cn.org.bjca.signet.sdk;

/** Status ("0000" is success), message, sign id and signed data. */
public class ResultEntity {
    private final String status;
    private final String msg;
    private final String signId;
    private final String signData;

    public ResultEntity(String status, String msg, String signId, String signData) {
        this.status = status;
        this.msg = msg;
        this.signId = signId;
        this.signData = signData;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getSignId() {
        return signId;
    }

    public String getSignData() {
        return signData;
    }
}
