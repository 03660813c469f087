/*
 * Bottom tab bar that inflates six tab views, gives each tab a numeric code and reports taps to a
 * single listener. A tap clears every tab's selected state, stores the tapped tab's code in the
 * static BottomBarItem.SELECTED_ITEM, calls the listener with that code, and then marks the tab
 * selected. The codes are 7 manager home, 0 chief home, 1 onsite patrol, 3 score, 4 task center
 * and 6 mine; tabMap uses the same codes. The three show methods only switch which tabs are
 * visible.
 */
package com.unicom.huzhouriver3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.unicom.commonui.model.BottomBarItem;
import com.unicom.huzhouriver3.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class BottomBar extends LinearLayoutCompat implements View.OnClickListener {

    //各项的类型
    public AppCompatTextView mTvManagerHome, mTvChiefHome, mTvOnsiteRiverPatrol, mTvScore, mTvMine, mTvTaskCenter;

    /**
     * While this is null, onClick returns at once, so taps neither change the selection nor notify
     * anyone.
     */
    BottomBarClickListener bottomBarClickListener;

    /**
     * Keys are the codes that onClick writes, for example 3 returns the score tab; codes 2 and 5
     * have no entry.
     */
    public Map<Integer, AppCompatTextView> tabMap = new HashMap<>();

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this bar as the root, inflate attaches the layout to the bar and returns the bar,
        // so the lookups below search the bar's own children.
        View homeView = mInflater.inflate(R.layout.bottombar, this);

        //初始化
        mTvManagerHome = (AppCompatTextView) homeView.findViewById(R.id.tv_manager_home);
        mTvChiefHome = (AppCompatTextView) homeView.findViewById(R.id.tv_chief_home);
        mTvOnsiteRiverPatrol = (AppCompatTextView) homeView.findViewById(R.id.tv_onsite_river_patrol);
        mTvScore = (AppCompatTextView) homeView.findViewById(R.id.tv_score);
        mTvMine = (AppCompatTextView) homeView.findViewById(R.id.tv_mine);
        mTvTaskCenter = (AppCompatTextView) homeView.findViewById(R.id.tv_task_center);

        mTvManagerHome.setOnClickListener(this);
        mTvChiefHome.setOnClickListener(this);
        mTvOnsiteRiverPatrol.setOnClickListener(this);
        mTvScore.setOnClickListener(this);
        mTvMine.setOnClickListener(this);
        mTvTaskCenter.setOnClickListener(this);
        // Only four tabs get a tag; the manager home and score tabs are left without one here.
        mTvChiefHome.setTag(0);
        mTvOnsiteRiverPatrol.setTag(1);
        mTvTaskCenter.setTag(4);
        mTvMine.setTag(6);

        tabMap.put(7, mTvManagerHome);
        tabMap.put(0, mTvChiefHome);
        tabMap.put(1, mTvOnsiteRiverPatrol);
        tabMap.put(4, mTvTaskCenter);
        tabMap.put(6, mTvMine);
        tabMap.put(3, mTvScore);
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing, so the listener is not called
        // twice for the same tab.
        if (bottomBarClickListener == null || v.isSelected()) return;
        // Clearing every tab first leaves only the tapped tab selected after the switch.
        clearItemStatus();

        switch (v.getId()) {
            case R.id.tv_manager_home:
                // Example: tapping the score tab stores 3, and the listener then receives 3.
                BottomBarItem.SELECTED_ITEM = 7;
                break;
            case R.id.tv_chief_home:
                BottomBarItem.SELECTED_ITEM = 0;
                break;
            case R.id.tv_onsite_river_patrol:
                BottomBarItem.SELECTED_ITEM = 1;
                break;
            case R.id.tv_score:
                BottomBarItem.SELECTED_ITEM = 3;
                break;
            case R.id.tv_task_center:
                BottomBarItem.SELECTED_ITEM = 4;
                break;
            case R.id.tv_mine:
                BottomBarItem.SELECTED_ITEM = 6;
                break;
            default:
                // Only the six tabs registered in the constructor use this listener, so this
                // branch is reached only if onClick is called with some other view.
                throw new UnsupportedOperationException("wrong item");
        }
        // The listener runs before the tab is marked selected, and it can read the same code from
        // the static SELECTED_ITEM.
        bottomBarClickListener.onBottomBarClicked(BottomBarItem.SELECTED_ITEM);
        v.setSelected(true);
    }

    /**
     * Replaces any earlier listener; passing null turns taps off, as in onClick.
     */
    public void setOnBottomBarClickListener(BottomBarClickListener bottomBarClickListener) {
        this.bottomBarClickListener = bottomBarClickListener;
    }

    //各项的状态
    public void clearItemStatus() {
        // Public and changes only the views; SELECTED_ITEM keeps its last value.
        mTvManagerHome.setSelected(false);
        mTvOnsiteRiverPatrol.setSelected(false);
        mTvScore.setSelected(false);
        mTvChiefHome.setSelected(false);
        mTvTaskCenter.setSelected(false);
        mTvMine.setSelected(false);
    }


    /**
     * SOURCE retention drops this memberless marker at compile time; it only tags the callback's
     * parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface checkItem {
    }

    //各项的回调接口
    public interface BottomBarClickListener {
        /**
         * Receives one of the codes 7, 0, 1, 3, 4 or 6 set in onClick.
         */
        void onBottomBarClicked(@checkItem int item);
    }

    /**
     * Shows chief home, onsite patrol and mine, and hides the other three; selection and
     * SELECTED_ITEM are left as they are.
     */
    public void showRiver3UI() {
        mTvManagerHome.setVisibility(View.GONE);
        mTvChiefHome.setVisibility(View.VISIBLE);
        mTvOnsiteRiverPatrol.setVisibility(View.VISIBLE);
        mTvTaskCenter.setVisibility(View.GONE);
        mTvScore.setVisibility(View.GONE);
        mTvMine.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showRiver3UI, but the task center tab is also shown.
     */
    public void showChiefUI() {
        mTvManagerHome.setVisibility(View.GONE);
        mTvChiefHome.setVisibility(View.VISIBLE);
        mTvOnsiteRiverPatrol.setVisibility(View.VISIBLE);
        mTvTaskCenter.setVisibility(View.VISIBLE);
        mTvScore.setVisibility(View.GONE);
        mTvMine.setVisibility(View.VISIBLE);
    }

    /**
     * Shows manager home, score and mine, and hides chief home, onsite patrol and task center.
     */
    public void showLeaderUI() {
        mTvManagerHome.setVisibility(View.VISIBLE);
        mTvChiefHome.setVisibility(View.GONE);
        mTvOnsiteRiverPatrol.setVisibility(View.GONE);
        mTvTaskCenter.setVisibility(View.GONE);
        mTvScore.setVisibility(View.VISIBLE);
        mTvMine.setVisibility(View.VISIBLE);
    }
}
