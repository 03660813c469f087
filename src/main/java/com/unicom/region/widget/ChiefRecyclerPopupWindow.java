/*
 * Chief-picking popup on RecyclerPopupWindow; the list is set in the constructor, so the popup
 * already has its height when it is shown.
 */
package com.unicom.region.widget;

import android.app.Activity;

import com.unicom.region.adapter.ChiefRecyclerAdapter;
import com.unicom.region.model.RiverChiefBean;
import com.unicom.region.model.event.SelectChiefEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Popup listing chiefs. Picking one posts a SelectChiefEvent and closes the popup.
 */
public class ChiefRecyclerPopupWindow extends RecyclerPopupWindow {

    public ChiefRecyclerPopupWindow(Activity activity, List<RiverChiefBean> list) {
        super(activity, new ChiefRecyclerAdapter());
        setList(list);
    }

    @Override
    protected void itemClick(Object item) {
        // Subscribers receive the tapped bean, then the popup closes; the inherited arrow only
        // closes it and posts nothing.
        EventBus.getDefault().post(new SelectChiefEvent((RiverChiefBean) item));
        dismiss();
    }
}
