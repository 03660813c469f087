package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;
import java.util.List;

/**
 * Each region with its number of patrols not yet checked.
 */
public class UncheckedPatrolNumStatictics implements Serializable {
    public List<UnhandledProblem> list;
}
