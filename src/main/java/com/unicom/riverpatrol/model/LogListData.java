/*
 * Holds one page of logs in list, which reads as null until deserialization sets it.
 */
package com.unicom.riverpatrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of patrol logs.
 */
public class LogListData implements Serializable {
    private List<LogItemDataResp> list;

    public List<LogItemDataResp> getList() {
        return list;
    }
}
