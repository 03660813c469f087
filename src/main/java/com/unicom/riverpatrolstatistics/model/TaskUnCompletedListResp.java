/*
 * Wraps one page of uncompleted task items in a single list, exposed through a getter with no
 * setter.
 */
package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of uncompleted tasks.
 */
public class TaskUnCompletedListResp implements Serializable {
    private List<TaskUnCompletedItemResp> list;

    public List<TaskUnCompletedItemResp> getList() {
        return list;
    }
}
