package com.unicom.riverpatrolstatistics.model.appraisals;

import java.io.Serializable;

/**
 * One scoring task of the chief (GET_APP_MISSION). status: 1 not started, 2 ongoing, 3 done.
 */
public class ScoreTaskResp implements Serializable {
    // 任务类型名称
    private String typeName;
    // 可得积分
    private int score;
    // 任务说明
    private String description;
    private int status;
    // 跳转类型: patrol, event, learn
    private String scoreType;

    public String getTypeName() {
        return typeName;
    }

    public int getScore() {
        return score;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public String getScoreType() {
        return scoreType;
    }
}
