package com.unicom.studymodule.module.event;

/**
 * Posted when a study page closes, so the study list reloads its read states.
 */
public class StudyRecyclerRefreshEvent {
}
