package com.unicom.taskmodule.bean;

import java.io.Serializable;

/**
 * One row of a task list. taskAims tells PageJumpUtil which detail opens (PageJumpUtil.AIM_*);
 * commentable and commentedByCurrentUser matter in the yearly evaluation list only.
 */
public class TaskRecyclerBean implements Serializable {
    private Long missionId;
    private String name;
    private String typeName;
    private int taskAims;
    private String status;
    private String completeTime;
    private boolean commentable;
    private boolean commentedByCurrentUser;

    public Long getMissionId() {
        return missionId;
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTaskAims() {
        return taskAims;
    }

    public String getStatus() {
        return status;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public boolean isCommentable() {
        return commentable;
    }

    public boolean isCommentedByCurrentUser() {
        return commentedByCurrentUser;
    }
}
