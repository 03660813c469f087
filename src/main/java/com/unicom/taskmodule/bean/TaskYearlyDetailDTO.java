package com.unicom.taskmodule.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail of a task as the detail screens show it. status is display text ("已完成", "已过期", ...),
 * taskPhotoUrls a comma-separated list, handleList the handling steps so far (never null),
 * processable whether its progress may be updated now.
 */
public class TaskYearlyDetailDTO implements Serializable {
    private String name;
    private String userName;
    private String userRegion;
    private String typeName;
    private String reward;
    private String goal;
    private String completeTime;
    private String sendDownTime;
    private String status;
    private String taskDescription;
    private String taskPhotoUrls;
    private boolean processable;
    private List<HandleListBean> handleList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRegion() {
        return userRegion;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getReward() {
        return reward;
    }

    public String getGoal() {
        return goal;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getSendDownTime() {
        return sendDownTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public String getTaskPhotoUrls() {
        return taskPhotoUrls;
    }

    public boolean isProcessable() {
        return processable;
    }

    public List<HandleListBean> getHandleList() {
        return handleList;
    }

    /**
     * One handling step: who, when and what was done.
     */
    public static class HandleListBean implements Serializable {
        private String handleUserName;
        private String handleTime;
        private String content;

        public String getHandleUserName() {
            return handleUserName;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getContent() {
            return content;
        }
    }
}
