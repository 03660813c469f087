/*
 * Builds request parameters as string maps and passes them, with a response class and a path, to a
 * shared network service, which reports to the given listener. The list, detail and update calls
 * go through this module's FourChaosNetworkServiceUtil with FourChaosApiPath constants. The river
 * list goes through the region module's RegionNetworkServiceUtil with an inline path and expects a
 * list of PatrolRiverPo.
 */
package com.unicom.fourchaosmodule.network;

import com.unicom.basetool.model.BaseModel;
import com.unicom.fourchaosmodule.bean.FourChaos.FourChaosRecyclerResp;
import com.unicom.fourchaosmodule.bean.FourChaos.FourChaosResp;
import com.unicom.fourchaosmodule.bean.PatrolRiverPo;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.region.network.RegionNetworkServiceUtil;

import java.util.HashMap;
import java.util.Map;

public class FourChaosApiManager {

    /**
     * Numbers go out as decimal strings; for example page 2 with size 20 sends page="2" and
     * pageSize="20".
     */
    public static void getFourChaosRecycler(GWResponseListener listener, int pageIndex, int pageSize, String regionCode ) {
        HashMap<String, String> map = new HashMap();
        map.put("page", pageIndex+"");
        map.put("pageSize", pageSize+"");
        map.put("regionCode",regionCode);
        FourChaosNetworkServiceUtil.getInstance().getApiService().commonGet(listener, map, FourChaosRecyclerResp.class, FourChaosApiPath.GET_FOURCHAOS_LIST);
    }

    public static void getFourChaosDetail(GWResponseListener listener, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        FourChaosNetworkServiceUtil.getInstance().getApiService().commonGet(listener, params, FourChaosResp.class, FourChaosApiPath.GET_FOURCHAOS_DETAIL);
    }

    /**
     * isTrue must not be null. "1" also sends chief, river and notes, "2" sends only the notes,
     * and any other value sends the id alone.
     */
    public  static  void PostFourChaosUpdate(GWResponseListener listener, String id, String chiefId, String riverId,
                                             String isTrue, String invalidNotes){
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        if (isTrue.equals("1")){
            params.put("isTrue", isTrue);
            params.put("chiefId", chiefId);
            params.put("riverId", riverId);
            params.put("invalidNotes", invalidNotes);
        }else if (isTrue.equals("2")){
            params.put("isTrue", isTrue);
            params.put("invalidNotes", invalidNotes);
        }
        // Posted as a form; only the generic BaseModel is parsed from the reply.
        FourChaosNetworkServiceUtil.getInstance().getApiService().commonPostForm(listener, params, BaseModel.class, FourChaosApiPath.POST_FOURCHAOS_UPDATE);
    }




    public static void getuserReachIdList(GWResponseListener listener, String id) {
        HashMap<String, String> map = new HashMap();
        map.put("userId", id);
        RegionNetworkServiceUtil.getInstance().getApiService().commonListGet(listener, map, PatrolRiverPo.class, "apibase/reach/userReachInfoList");
    }
}
