/*
 * Puts the same two provider implementations into a map keyed by fully qualified interface name
 * instead of by path, with metadata identical to the group map's entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.unicom.network.NetworkApiServiceImpl;
import com.unicom.network.NetworkGlobalServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$network implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Paths and classes here mirror the group entries, so editing one without the other leaves the
    // two lookups disagreeing.
    providers.put("com.unicom.network.open.NetworkApiService", RouteMeta.build(RouteType.PROVIDER, NetworkApiServiceImpl.class, "/network/api", "network", null, -1, -2147483648));
    providers.put("com.unicom.network.open.NetworkGlobalService", RouteMeta.build(RouteType.PROVIDER, NetworkGlobalServiceImpl.class, "/network/global", "network", null, -1, -2147483648));
  }
}
