package com.unicom.fourchaosmodule.bean.event;

/**
 * Posted when the confirm screen closes, so the problem's detail reloads.
 */
public class FourChaosDetailRefreshEvent {
}
