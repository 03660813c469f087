package com.unicom.huzhouriver3.model.mine;

/**
 * A river near the given point, in the shape every part shares (com.unicom.eventmodule.model.PatrolRiverPo).
 */
public class PatrolRiverPo extends com.unicom.eventmodule.model.PatrolRiverPo {
}
