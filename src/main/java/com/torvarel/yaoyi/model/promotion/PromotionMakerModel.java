package com.torvarel.yaoyi.model.promotion;

import java.util.List;

/**
 * One page of the hot-selling maker list and the total number of makers.
 */
public class PromotionMakerModel {

    private List<PromotionMaker> makerList;
    private int totalCount;

    public List<PromotionMaker> getMakerList() {
        return makerList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
