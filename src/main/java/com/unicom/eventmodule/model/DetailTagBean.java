/*
 * Read-only holder of one instruction's text, time and author, each a string with a getter and no
 * setter.
 */
package com.unicom.eventmodule.model;

import java.io.Serializable;

/**
 * One instruction (批示) on an event.
 */
public class DetailTagBean implements Serializable {
    private String content;
    private String tag_time;
    private String tag_man;

    public String getContent() {
        return content;
    }

    public String getTag_time() {
        return tag_time;
    }

    public String getTag_man() {
        return tag_man;
    }
}
