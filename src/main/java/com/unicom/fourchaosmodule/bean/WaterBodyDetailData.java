package com.unicom.fourchaosmodule.bean;

/**
 * A river (or lake) with its course, in the shape the patrol part gives it
 * (com.unicom.riverpatrol.model.WaterBodyDetailData).
 */
public class WaterBodyDetailData extends com.unicom.riverpatrol.model.WaterBodyDetailData {
}
