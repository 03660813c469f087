package com.unicom.taskmodule.bean.event;

/**
 * Posted when a task detail closes, so the yearly task lists reload.
 */
public class TaskYearlyUpdateRecyclerRefreshEventBean {
}
