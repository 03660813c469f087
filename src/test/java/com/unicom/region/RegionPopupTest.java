/*
 * Checks the two list popups of the region picker under a plain Application. Each test shows a
 * popup over the activity's decor view, lays its list out by hand, clicks one row and reads the
 * event the popup posted on the default EventBus, which the two @Subscribe methods append to
 * posted. The cascade test then hands that event to AreaManagerUtil, bound to an inflated
 * region_top_view, to check the joined code string, the header label and that repeating the same
 * event is reported as no change.
 */
package com.unicom.region;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.unicom.region.model.RegionResp;
import com.unicom.region.model.RiverChiefBean;
import com.unicom.region.model.event.SelectChiefEvent;
import com.unicom.region.model.event.SelectRegionEvent;
import com.unicom.region.util.AreaManagerUtil;
import com.unicom.region.widget.ChiefRecyclerPopupWindow;
import com.unicom.region.widget.RegionRecyclerPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionPopupTest {
    /**
     * Events from both subscribers in arrival order; each test reads the first one.
     */
    private final List<Object> posted = new ArrayList<>();
    private Activity activity;

    @Subscribe
    public void onRegion(SelectRegionEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onChief(SelectChiefEvent event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registered here and unregistered in tearDown, so the default bus never holds an instance
        // left from an earlier test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void showAndClickRow(PopupWindow popup, int position) {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.rv_list);
        // The list is measured 480 wide and at most 800 high and laid out by hand;
        // findViewHolderForAdapterPosition returns null for a row that was never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void pickedChiefIsPostedAndPopupCloses() {
        Gson gson = new Gson();
        // Kept so assertSame can show the event carries this very object, not merely an equal one.
        RiverChiefBean second = gson.fromJson("{\"id\":2,\"name\":\"李四\"}", RiverChiefBean.class);
        ChiefRecyclerPopupWindow popup = new ChiefRecyclerPopupWindow(activity,
                Arrays.asList(gson.fromJson("{\"id\":1,\"name\":\"张三\"}", RiverChiefBean.class), second));

        showAndClickRow(popup, 1);

        assertSame(second, ((SelectChiefEvent) posted.get(0)).riverChiefBean);
        assertFalse(popup.isShowing());
    }

    @Test
    public void villagePickEndsTheCascadeAndTheHeaderTakesANewRegionOnce() {
        FrameLayout root = new FrameLayout(activity);
        LayoutInflater.from(activity).inflate(R.layout.region_top_view, root);
        AreaManagerUtil header = new AreaManagerUtil(activity, root);
        SelectRegionEvent parents = new SelectRegionEvent();
        parents.setLevel(0, new RegionResp("330500000000", "湖州市"));
        parents.setLevel(1, new RegionResp("330502000000", "吴兴区"));
        parents.setLevel(2, new RegionResp("330502001000", "月河街道"));
        // Three levels are already chosen, so the rows set next form the fourth level.
        RegionRecyclerPopupWindow popup = new RegionRecyclerPopupWindow(activity, parents);
        popup.setData(Arrays.asList(new RegionResp("330502001001", "甲村"), new RegionResp("330502001002", "乙村")));

        showAndClickRow(popup, 1);

        SelectRegionEvent event = (SelectRegionEvent) posted.get(0);
        assertFalse(popup.isShowing());
        // Five comma-joined codes: one leading code the test never set, the three parent levels in
        // order, then the clicked row, index 1, which is "330502001002".
        assertEquals("330000000000,330500000000,330502000000,330502001000,330502001002", header.getRegionCode(event));
        assertTrue(header.updateTopRegionView(event));
        assertEquals("浙江省/湖州市/吴兴区/月河街道/乙村", ((TextView) root.findViewById(R.id.tv_top_region)).getText().toString());
        // The same event a second time changes nothing, so the update reports false.
        assertFalse(header.updateTopRegionView(event));
    }
}
