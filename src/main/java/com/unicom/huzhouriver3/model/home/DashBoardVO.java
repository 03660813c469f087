package com.unicom.huzhouriver3.model.home;

import java.io.Serializable;

/**
 * The chief home's monthly board; the home screen keeps a field of this type but reads nothing.
 */
public class DashBoardVO implements Serializable {
}
