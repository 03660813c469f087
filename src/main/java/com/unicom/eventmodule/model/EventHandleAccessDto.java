/*
 * Serializable holder for eight independent boolean flags about what may be done with an event,
 * such as ending, handling, opening, reporting, self-reporting, seeing, supervising and tagging.
 * Each flag has a plain getter and setter, and no setter touches any other flag. A fresh instance
 * has every flag false until its setter runs, so any field the filling code never sets reads as
 * false.
 */
package com.unicom.eventmodule.model;

import java.io.Serializable;

public class EventHandleAccessDto implements Serializable {
    private boolean canEnd;
    private boolean canHandle;
    private boolean canOpen;
    private boolean canReport;
    private boolean canReportSelf;
    private boolean canSee;
    private boolean canSupervise;
    private boolean canTag;

    public boolean isCanReportSelf() {
        return canReportSelf;
    }

    public void setCanReportSelf(boolean canReportSelf) {
        this.canReportSelf = canReportSelf;
    }

    public boolean isCanReport() {
        return canReport;
    }

    public void setCanReport(boolean canReport) {
        this.canReport = canReport;
    }

    public boolean isCanEnd() {
        return canEnd;
    }

    public void setCanEnd(boolean canEnd) {
        this.canEnd = canEnd;
    }

    public boolean isCanHandle() {
        return canHandle;
    }

    public void setCanHandle(boolean canHandle) {
        this.canHandle = canHandle;
    }

    public boolean isCanOpen() {
        return canOpen;
    }

    public void setCanOpen(boolean canOpen) {
        this.canOpen = canOpen;
    }

    public boolean isCanSee() {
        return canSee;
    }

    public void setCanSee(boolean canSee) {
        this.canSee = canSee;
    }

    public boolean isCanSupervise() {
        return canSupervise;
    }

    public void setCanSupervise(boolean canSupervise) {
        this.canSupervise = canSupervise;
    }

    public boolean isCanTag() {
        return canTag;
    }

    public void setCanTag(boolean canTag) {
        this.canTag = canTag;
    }
}
