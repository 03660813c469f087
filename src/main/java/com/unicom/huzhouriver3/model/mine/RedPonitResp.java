package com.unicom.huzhouriver3.model.mine;

import java.io.Serializable;

/**
 * Reply of the unchecked-event count: the user's to-do events.
 */
public class RedPonitResp implements Serializable {
    public int todo;
}
