package com.unicom.fourchaosmodule.bean;

/**
 * A river, the one shape every part shares (com.unicom.eventmodule.model.PatrolRiverPo).
 */
public class PatrolRiverPo extends com.unicom.eventmodule.model.PatrolRiverPo {
}
