package com.unicom.studymodule.module.bean;

import java.io.Serializable;

/**
 * One study item of the list: its id opens the study page, isRead tells whether the user has read
 * it.
 */
public class StudyRecyclerBean implements Serializable {
    private long id;
    private String title;
    private String createTime;
    private boolean isRead;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return isRead;
    }
}
