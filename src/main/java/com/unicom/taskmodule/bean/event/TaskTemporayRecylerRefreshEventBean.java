package com.unicom.taskmodule.bean.event;

/**
 * Posted when a temporary task's detail closes, so the temporary task list reloads.
 */
public class TaskTemporayRecylerRefreshEventBean {
}
