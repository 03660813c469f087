package com.unicom.eventmodule.model;

/**
 * One event as its detail screen shows it: the list row's fields, the river, the pictures
 * (comma-joined URLs), the person handling it now and what the user may do with it.
 */
public class EventDetailBean extends EventBean {
    private String riverName;
    private String photoFiles;
    private long handlerId;
    private String handlerName;
    private EventHandleAccessDto access;

    public String getRiverName() {
        return riverName;
    }

    public String getPhotoFiles() {
        return photoFiles;
    }

    public long getHandlerId() {
        return handlerId;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public EventHandleAccessDto getAccess() {
        return access;
    }
}
