package com.unicom.region.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.region.R;
import com.unicom.region.RegionGlobal;
import com.unicom.region.model.RegionListResp;
import com.unicom.region.model.RegionResp;
import com.unicom.region.model.event.SelectRegionEvent;
import com.unicom.region.network.RegionApiManager;
import com.unicom.region.widget.RegionRecyclerPopupWindow;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Drives the region header (layout region_top_view, TextView tv_top_region) inside a screen's
 * root view. Its scope is the user's own region, or with fromOwnRegion false the region one level
 * above it; a tap lists the scope's sub-regions in a RegionRecyclerPopupWindow, and the pick comes
 * back to the screen as a SelectRegionEvent that the screen hands to updateTopRegionView.
 */
public class AreaManagerUtil implements GWResponseListener {
    private Activity activity;
    private View root;
    private TextView tvTopRegion;
    /** Codes and names of the scope, province first. */
    private String[] scopeCodes;
    private String[] scopeNames;
    /** Codes of the region the header shows, province first. */
    private String[] currentCodes;

    public AreaManagerUtil(Activity activity, View root) {
        this(activity, root, true);
    }

    public AreaManagerUtil(Activity activity, View root, boolean fromOwnRegion) {
        this.activity = activity;
        this.root = root;
        RegionGlobal regionGlobal = RegionGlobal.getInstance(activity);
        String[] codes = regionGlobal.getAdminRegionCode().split(",");
        String[] names = regionGlobal.getAdminRegion().split("/");
        int length = fromOwnRegion || codes.length == 1 ? codes.length : codes.length - 1;
        scopeCodes = Arrays.copyOf(codes, length);
        scopeNames = Arrays.copyOf(names, length);
        currentCodes = scopeCodes;
        tvTopRegion = (TextView) root.findViewById(R.id.tv_top_region);
        tvTopRegion.setText(TextUtils.join("/", scopeNames));
        tvTopRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegionApiManager.getRegionCodeList(AreaManagerUtil.this, scopeCodes[scopeCodes.length - 1]);
            }
        });
    }

    /**
     * Shows the event's region and answers true, unless it lies outside the scope or is the region
     * already shown: then false and nothing changes.
     */
    public boolean updateTopRegionView(SelectRegionEvent event) {
        String[] codes = getRegionCode(event).split(",");
        if (codes.length <= scopeCodes.length
                || !Arrays.equals(Arrays.copyOf(codes, scopeCodes.length), scopeCodes)
                || Arrays.equals(codes, currentCodes)) {
            return false;
        }
        currentCodes = codes;
        tvTopRegion.setText(getRegion(event));
        return true;
    }

    /**
     * The event's region as codes from the province down, comma-joined.
     */
    public String getRegionCode(SelectRegionEvent event) {
        StringBuilder sb = new StringBuilder(scopeCodes[0]);
        for (RegionResp regionResp : event.levels()) {
            sb.append(',').append(regionResp.getCode());
        }
        return sb.toString();
    }

    /**
     * The event's region as names from the province down, "/"-joined.
     */
    public String getRegion(SelectRegionEvent event) {
        StringBuilder sb = new StringBuilder(scopeNames[0]);
        for (RegionResp regionResp : event.levels()) {
            sb.append('/').append(regionResp.getName());
        }
        return sb.toString();
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        RegionListResp listResp = (RegionListResp) result;
        if (listResp == null || listResp.getRegionCode() == null || listResp.getRegionCode().isEmpty()) {
            GToast.getInsance().show("没有下级区域");
            return;
        }
        SelectRegionEvent parents = new SelectRegionEvent();
        for (int i = 1; i < scopeCodes.length; i++) {
            parents.setLevel(i - 1, new RegionResp(scopeCodes[i], scopeNames[i]));
        }
        RegionRecyclerPopupWindow menuWindow = new RegionRecyclerPopupWindow(activity, parents);
        menuWindow.popOutShadow(activity);
        menuWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setData(listResp.getRegionCode());
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        GToast.getInsance().show("" + msg);
    }
}
