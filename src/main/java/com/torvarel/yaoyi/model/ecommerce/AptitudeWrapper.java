/*
 * Groups a list of exchange records with one audit state; the fields are package-private and have
 * getters only.
 */
package com.torvarel.yaoyi.model.ecommerce;

import java.util.List;

public class AptitudeWrapper {
    List<AptitudeExchange> aptitudeList;
    int auditState;

    public List<AptitudeExchange> getAptitudeList() {
        return aptitudeList;
    }

    public int getAuditState() {
        return auditState;
    }
}
