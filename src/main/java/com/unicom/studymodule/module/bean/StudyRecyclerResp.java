package com.unicom.studymodule.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the study list.
 */
public class StudyRecyclerResp implements Serializable {
    private List<StudyRecyclerBean> list;

    public List<StudyRecyclerBean> getList() {
        return list;
    }
}
