package com.unicom.huzhouriver3.model.home;

import java.io.Serializable;

/**
 * Reply of the event-close path; nothing reads its fields.
 */
public class EventCloseResp implements Serializable {
}
