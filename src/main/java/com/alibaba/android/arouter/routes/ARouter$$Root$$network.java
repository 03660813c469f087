/*
 * Maps the group name "network" to the class whose loadInto fills that group's path entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$network implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // This key matches the group argument in each of that class's RouteMeta entries.
    routes.put("network", ARouter$$Group$$network.class);
  }
}
