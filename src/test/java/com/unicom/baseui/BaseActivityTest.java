/*
 * Robolectric tests of the two base screens, each driven through a small subclass. ToolbarActivity
 * records inside initView what the base class has already set up: the content view, the bus
 * registration and the top of the activity stack. The first test takes it from create to destroy.
 * ListActivity logs each page index its getData is asked for. The second test feeds pages through
 * doSuc and doError and lays the list out so that the load-more check can see the last row, then
 * reads that log.
 */
package com.unicom.baseui;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class ToolbarActivity extends BaseToolbarActivity {
        boolean initViewSawContentAndBus;
        boolean onTopDuringInitView;
        String received;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate, because the test expects the screen to be on the bus
            // already when initView runs inside it.
            setNeedOnBus(true);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int getLayoutResID() {
            return R.layout.base_toolbar_fragment_activity;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            super.initView(savedInstanceState);
            // Both must hold before initView: the layout from getLayoutResID is in place, and the
            // bus registration asked for in onCreate has happened.
            initViewSawContentAndBus = findViewById(R.id.content) != null && EventBus.getDefault().isRegistered(this);
            // The base class has put this screen on top of its activity stack before initView
            // runs.
            onTopDuringInitView = getTopActivity() == this;
        }

        @Override
        public String getNewTitle() {
            // The first test reads this back from tv_title.
            return "标题";
        }

        @Subscribe
        public void onEvent(String event) {
            received = event;
        }
    }

    public static class ListActivity extends BaseRecyclerActivity {
        final List<Integer> requestedPages = new ArrayList<>();
        int clickedPosition = -1;

        @Override
        public BaseQuickAdapter getAdapter() {
            return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
        }

        @Override
        public void itemClick(BaseQuickAdapter adapter, View view, int position) {
            clickedPosition = position;
        }

        @Override
        public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        }

        @Override
        public void getData() {
            // Logs the index at the moment of each request, so the test can tell the first load,
            // load-more and refresh apart.
            requestedPages.add(getPageIndex());
        }
    }

    @Test
    public void createsInOrderAndLeavesBusAndStackOnDestroy() {
        ActivityController<ToolbarActivity> controller = Robolectric.buildActivity(ToolbarActivity.class).setup();
        ToolbarActivity activity = controller.get();
        assertTrue(activity.initViewSawContentAndBus);
        assertTrue(activity.onTopDuringInitView);
        assertEquals("标题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        EventBus.getDefault().post("posted");
        assertEquals("posted", activity.received);

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertFalse(BaseTopTopActivity.getsActivities().contains(activity));
    }

    @Test
    public void pagesFromOneAndLoadsMoreWhenTheLastRowShows() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Opening the screen asks for page 1 once.
        assertEquals(Arrays.asList(1), activity.requestedPages);

        // Two rows with 2 as the page size make a full page. The index stays at 1 until load-more
        // asks for the next page.
        activity.doSuc(rows("a", "b"), 2);
        assertEquals(1, activity.getPageIndex());
        layout(recyclerView);
        // the full first page's last row asked for page 2
        assertEquals(Arrays.asList(1, 2), activity.requestedPages);

        activity.doSuc(rows("c"), 2);
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());
        layout(recyclerView);
        // a short page ends the list
        assertEquals(Arrays.asList(1, 2), activity.requestedPages);

        recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, activity.clickedPosition);

        // a failed later page is asked for again by the next load-more step
        activity.doError(new Exception("offline"));
        // The index goes back from 2 to 1, so the next load-more step asks for page 2 again.
        assertEquals(1, activity.getPageIndex());

        // refresh asks for page 1, and its answer replaces the rows instead of adding to them,
        // which makes three requests in all: 1, 2, 1.
        activity.refresh();
        activity.doSuc(rows("d"), 2);
        assertEquals(Arrays.asList("d"), adapter.getData());
        assertEquals(Arrays.asList(1, 2, 1), activity.requestedPages);
    }

    private static List<String> rows(String... rows) {
        // Returns a mutable copy, because the adapter may keep the first page's list as its data
        // and add later pages to it.
        return new ArrayList<>(Arrays.asList(rows));
    }

    private static void layout(RecyclerView recyclerView) {
        // The fixed 480 by 800 size fits the few rows, so the last one gets laid out. Idling the
        // main looper then runs what the list posted, such as the load-more request.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
