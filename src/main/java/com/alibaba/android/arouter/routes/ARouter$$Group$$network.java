/*
 * Loads RouteMeta for two network provider implementations into a map keyed by route path, each
 * entry carrying the same path and the group name "network".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.unicom.network.NetworkApiServiceImpl;
import com.unicom.network.NetworkGlobalServiceImpl;

import java.util.Map;

public class ARouter$$Group$$network implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path given to build; putting an existing key into the map replaces the
    // previous entry.
    atlas.put("/network/api", RouteMeta.build(RouteType.PROVIDER, NetworkApiServiceImpl.class, "/network/api", "network", null, -1, -2147483648));
    atlas.put("/network/global", RouteMeta.build(RouteType.PROVIDER, NetworkGlobalServiceImpl.class, "/network/global", "network", null, -1, -2147483648));
  }
}
