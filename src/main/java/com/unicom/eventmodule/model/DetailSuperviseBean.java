/*
 * Holds one supervision record as read-only data. Every field is private, with a getter and no
 * setter or constructor, so nothing here writes a value. Until something else fills a field, the
 * numeric id is 0, each string is null and canFeedback is false.
 */
package com.unicom.eventmodule.model;

import java.io.Serializable;

/**
 * One supervision of an event, with the responsible person's feedback once given.
 */
public class DetailSuperviseBean implements Serializable {
    private long id;
    private String theme;
    private String content;
    /**
     * Times are kept as plain strings, so no date is parsed or checked here.
     */
    private String supervise_time;
    private String supervise_man;
    private String superviseRole;
    private String responsible_man_name;
    private String feedback;
    private String feedback_time;
    /**
     * A missing value stays false, which reads as "no feedback allowed".
     */
    private boolean canFeedback;

    public long getId() {
        return id;
    }

    public String getTheme() {
        return theme;
    }

    public String getContent() {
        return content;
    }

    public String getSupervise_time() {
        return supervise_time;
    }

    public String getSupervise_man() {
        return supervise_man;
    }

    public String getSuperviseRole() {
        return superviseRole;
    }

    public String getResponsible_man_name() {
        return responsible_man_name;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFeedback_time() {
        return feedback_time;
    }

    public boolean isCanFeedback() {
        return canFeedback;
    }
}
