package com.unicom.riverpatrolstatistics.model.appraisals;

import java.io.Serializable;

/**
 * One score type of the chief's board (GET_APP_BOARD): its name and the points it added.
 */
public class ChiefAppraisalsResp implements Serializable {
    // 积分类型
    private String typeName;
    // 得分，扣分为负
    private double score;

    public String getTypeName() {
        return typeName;
    }

    public double getScore() {
        return score;
    }
}
