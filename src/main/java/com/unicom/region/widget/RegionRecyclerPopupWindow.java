package com.unicom.region.widget;

import android.content.Context;

import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.region.adapter.RegionRecyclerAdapter;
import com.unicom.region.model.RegionListResp;
import com.unicom.region.model.RegionResp;
import com.unicom.region.model.event.SelectRegionEvent;
import com.unicom.region.network.RegionApiManager;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Cascading region popup: setData gives the first list; picking a region lists its sub-regions,
 * down to the village. The pick is posted as a SelectRegionEvent when a region has no
 * sub-regions, at the village, or on the arrow once something is picked.
 */
public class RegionRecyclerPopupWindow extends RecyclerPopupWindow implements GWResponseListener {
    private static final int VILLAGE_LEVEL = 3;

    private SelectRegionEvent selectRegionEvent;
    /** Index of the level the list shows: 0 city .. 3 village. */
    private int level;
    private int firstLevel;
    private boolean loading;

    /** The list shows cities (the province's sub-regions). */
    public RegionRecyclerPopupWindow(Context context) {
        this(context, new SelectRegionEvent());
    }

    /** The list shows the sub-regions of the deepest level set in parents. */
    public RegionRecyclerPopupWindow(Context context, SelectRegionEvent parents) {
        super(context, new RegionRecyclerAdapter());
        selectRegionEvent = parents;
        level = parents.levels().length;
        firstLevel = level;
    }

    public void setData(List<RegionResp> list) {
        setList(list);
    }

    @Override
    protected void itemClick(Object item) {
        if (loading) {
            return;
        }
        RegionResp regionResp = (RegionResp) item;
        selectRegionEvent.setLevel(level, regionResp);
        if (level == VILLAGE_LEVEL) {
            doneSelect();
            return;
        }
        level++;
        loading = true;
        RegionApiManager.getRegionCodeList(this, regionResp.getCode());
    }

    @Override
    protected void arrowClick() {
        if (level > firstLevel) {
            doneSelect();
        } else {
            dismiss();
        }
    }

    private void doneSelect() {
        EventBus.getDefault().post(selectRegionEvent);
        dismiss();
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        loading = false;
        RegionListResp listResp = (RegionListResp) result;
        if (listResp == null || listResp.getRegionCode() == null || listResp.getRegionCode().isEmpty()) {
            doneSelect();
        } else {
            setData(listResp.getRegionCode());
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        loading = false;
        GToast.getInsance().show("" + msg);
        doneSelect();
    }
}
