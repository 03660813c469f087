/*
 * Carries one page of record items in a single list, which has a getter but no setter.
 */
package com.unicom.riverpatrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of patrol records.
 */
public class RecordListResp implements Serializable {
    private List<RecordItemResp> list;

    public List<RecordItemResp> getList() {
        return list;
    }
}
