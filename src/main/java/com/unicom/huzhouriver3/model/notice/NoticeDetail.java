/*
 * Read-only notice record. NoticeDetailActivity puts its title, sender, creation time and content
 * straight into four text views.
 */
package com.unicom.huzhouriver3.model.notice;

import java.io.Serializable;

/**
 * A notice of the user's inbox.
 */
public class NoticeDetail implements Serializable {
    private String title;
    private String content;
    private String sender;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSender() {
        return sender;
    }

    public String getCreateTime() {
        return createTime;
    }
}
