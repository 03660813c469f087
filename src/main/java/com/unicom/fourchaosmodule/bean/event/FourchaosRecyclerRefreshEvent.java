package com.unicom.fourchaosmodule.bean.event;

/**
 * Posted when a problem's detail closes, so the problem list reloads.
 */
public class FourchaosRecyclerRefreshEvent {
}
