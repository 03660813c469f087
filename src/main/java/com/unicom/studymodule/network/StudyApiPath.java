package com.unicom.studymodule.network;

/**
 * Relative gateway paths, no leading slash; listeners compare apiPath with them.
 */
public class StudyApiPath {
    // 学习园地列表
    public static final String GET_STUDY_LIST = "apijob/learn/list";
}
