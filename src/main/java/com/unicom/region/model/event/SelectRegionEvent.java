package com.unicom.region.model.event;

import com.unicom.region.model.RegionResp;

/**
 * A picked region as its levels below the province; the levels not reached are null.
 */
public class SelectRegionEvent {
    public RegionResp curCityRegionResp;
    public RegionResp curAreaRegionResp;
    public RegionResp curStreetRegionResp;
    public RegionResp curVillageRegionResp;

    /** The picked levels from the city down, as many as are set. */
    public RegionResp[] levels() {
        RegionResp[] all = {curCityRegionResp, curAreaRegionResp, curStreetRegionResp, curVillageRegionResp};
        int count = 0;
        while (count < all.length && all[count] != null) {
            count++;
        }
        RegionResp[] set = new RegionResp[count];
        System.arraycopy(all, 0, set, 0, count);
        return set;
    }

    /** Sets the level with this index: 0 city, 1 area, 2 street, 3 village. */
    public void setLevel(int index, RegionResp regionResp) {
        switch (index) {
            case 0:
                curCityRegionResp = regionResp;
                break;
            case 1:
                curAreaRegionResp = regionResp;
                break;
            case 2:
                curStreetRegionResp = regionResp;
                break;
            default:
                curVillageRegionResp = regionResp;
                break;
        }
    }
}
