package com.unicom.commonui.model.event;

/**
 * Asks the main screen to switch to the bottom bar tab with this key.
 */
public class ItemChangeEvent {
    public int fragmentPosition;

    public ItemChangeEvent(int fragmentPosition) {
        this.fragmentPosition = fragmentPosition;
    }
}
