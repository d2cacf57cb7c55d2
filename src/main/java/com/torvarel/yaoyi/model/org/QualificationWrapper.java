/*
 * Pairs a list of qualifications with a canTrans flag; it has only getters and no constructor.
 */
package com.torvarel.yaoyi.model.org;

import java.util.List;

public class QualificationWrapper {
    private List<Qualification> aptitudes;
    private boolean canTrans;

    public List<Qualification> getAptitudes() {
        return aptitudes;
    }

    public boolean isCanTrans() {
        return canTrans;
    }

}
