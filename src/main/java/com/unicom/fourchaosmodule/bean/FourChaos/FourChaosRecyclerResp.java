package com.unicom.fourchaosmodule.bean.FourChaos;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the problem list.
 */
public class FourChaosRecyclerResp implements Serializable {

    public List<FourChaosRecyclerBean> list;
}
