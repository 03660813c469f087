package com.unicom.huzhouriver3.model.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the component type list.
 */
public class ComponentTypeListData implements Serializable {
    private List<ComponentType> typeList;

    public List<ComponentType> getTypeList() {
        return typeList;
    }
}
