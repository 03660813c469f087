package com.unicom.taskmodule.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a task list.
 */
public class TaskRecyclerResp implements Serializable {
    private List<TaskRecyclerBean> list;

    public List<TaskRecyclerBean> getList() {
        return list;
    }
}
