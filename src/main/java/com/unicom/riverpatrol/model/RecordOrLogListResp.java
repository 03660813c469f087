package com.unicom.riverpatrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the lower chiefs' or managed rivers' record or log summaries.
 */
public class RecordOrLogListResp implements Serializable {
    private List<RecordOrLogItemResp> list;

    public List<RecordOrLogItemResp> getList() {
        return list;
    }
}
