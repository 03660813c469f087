/*
 * Read-only snapshot record with object name, tag, remark and creation time as strings.
 * MarkRiverActivity lists these when "from" is 3.
 */
package com.unicom.huzhouriver3.model.mine;

import java.io.Serializable;

/**
 * A snapshot the user has taken.
 */
public class FreeShootInfoBean implements Serializable {
    private String objectName;
    private String tag;
    private String remark;
    private String createTime;

    public String getObjectName() {
        return objectName;
    }

    public String getTag() {
        return tag;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }
}
