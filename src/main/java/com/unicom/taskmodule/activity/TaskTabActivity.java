/*
 * Hosts three task-list tabs, daily, yearly and temporary, which share one container and receive
 * the same queryType argument. The launching intent's queryType picks the title and is handed to
 * each fragment. initData registers the fragments by key with a FragmentChangeHelper. A click on a
 * tab header switches the fragment, records it as current, and moves the blue text and underline
 * through changeViewStatus. The current fragment's tag is saved with the instance state and looked
 * up again on recreation, and onCreate ends by clicking the day tab so it shows first.
 */
package com.unicom.taskmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.commonui.util.DateSelector;
import com.unicom.taskmodule.R;
import com.unicom.taskmodule.fragment.DailyFragment;
import com.unicom.taskmodule.fragment.TempFragment;
import com.unicom.taskmodule.fragment.YearTaskFragment;
import com.unicom.taskmodule.util.FragmentChangeHelper;

import java.util.HashMap;

public class TaskTabActivity extends BaseToolbarActivity implements DateSelector.DateCallBack {


    public static final String FRAGMENT_DAY = "DAY";
    public static final String FRAGMENT_YEAR = "YEAR";
    public static final String FRAGMENT_TEMP = "TEMP";

    /**
     * Maps FRAGMENT_DAY, FRAGMENT_YEAR and FRAGMENT_TEMP to their fragments; the same map is
     * handed to FragmentChangeHelper.setAllTags.
     */
    private HashMap<String, Fragment> tabFragments = new HashMap<>();

    /**
     * queryType 1 and 2 each give their own title in getNewTitle; any other value falls through to
     * the last title.
     */
    public static Intent newIntent(Context context, int queryType) {
        Intent intent = new Intent(context, TaskTabActivity.class);
        intent.putExtra("queryType", queryType);
        return intent;
    }

    private int queryType;

    @BindView(R.id.ll_day)
    RelativeLayout mLlDay;
    @BindView(R.id.ll_year)
    RelativeLayout mLlYear;
    @BindView(R.id.ll_temp)
    RelativeLayout mLlTemp;

    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.line_day)
    View mLineDay;

    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.line_year)
    View mLineYear;

    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.line_temp)
    View mLineTemp;

    @BindView(R.id.container)
    FrameLayout mContainer;

    /**
     * Starts as a placeholder Fragment until a saved tag is restored or a tab is clicked;
     * onViewClicked then replaces it with the chosen tab fragment.
     */
    private Fragment mCurrentFragment = new Fragment();
    /**
     * Bundle key under which onSaveInstanceState stores the current fragment's tag and onCreate
     * reads it back.
     */
    private String FRAGMENT_TAG = "TAG_FRAGMENT";

    private FragmentChangeHelper fragmentChangeHelper;

    @Override
    protected int getLayoutResID() {
        return R.layout.task_tab_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so it is set while the base onCreate runs; a missing extra
        // gives 3, which falls into the last branch of getNewTitle.
        queryType = getIntent().getIntExtra("queryType", 3);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // findFragmentByTag returns null when no fragment carries the saved tag.
            mCurrentFragment = getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT_TAG));
        }
        // Placeholder so changeViewStatus can recolour the "previous" tab on the very first click
        // without a null check.
        preButton = new TextView(this);
        initData();
        // performClick goes through the bound click listener into onViewClicked, so the day tab is
        // switched to and highlighted at start.
        mLlDay.performClick();
    }

    @Override
    public String getNewTitle() {
        if (queryType == 1) {
            return "未完成任务";
        } else if (queryType == 2) {
            return "已完成任务";
        } else {
            return "全部任务";
        }
    }

    private void initData() {
        // One Bundle instance is shared by all three fragments.
        Bundle args = new Bundle();
        args.putInt("queryType", queryType);
        DailyFragment dailyFragment = new DailyFragment();
        dailyFragment.setArguments(args);
        YearTaskFragment yearTaskFragment = new YearTaskFragment();
        yearTaskFragment.setArguments(args);
        TempFragment tempFragment = new TempFragment();
        tempFragment.setArguments(args);
        tabFragments.put(FRAGMENT_DAY, dailyFragment);
        tabFragments.put(FRAGMENT_YEAR, yearTaskFragment);
        tabFragments.put(FRAGMENT_TEMP, tempFragment);
        // The helper receives mCurrentFragment as it stands at this point: the placeholder, or the
        // fragment restored from saved state.
        fragmentChangeHelper = new FragmentChangeHelper(this, mCurrentFragment, R.id.container);
        fragmentChangeHelper.setAllTags(tabFragments);
    }

    private TextView preButton;
    // underline of the previously selected tab
    private View preLine;

    @OnClick({R.id.ll_day, R.id.ll_year, R.id.ll_temp})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_day) {
            fragmentChangeHelper.switchFragment(FRAGMENT_DAY);
            mCurrentFragment = tabFragments.get(FRAGMENT_DAY);
            changeViewStatus(mTvDay, mLineDay);
        } else if (view.getId() == R.id.ll_year) {
            fragmentChangeHelper.switchFragment(FRAGMENT_YEAR);
            mCurrentFragment = tabFragments.get(FRAGMENT_YEAR);
            changeViewStatus(mTvYear, mLineYear);
        } else if (view.getId() == R.id.ll_temp) {
            fragmentChangeHelper.switchFragment(FRAGMENT_TEMP);
            mCurrentFragment = tabFragments.get(FRAGMENT_TEMP);
            changeViewStatus(mTvTemp, mLineTemp);
        }
    }

    private void changeViewStatus(TextView tv, View line) {
        // Re-clicking the selected tab leaves the colours unchanged, although onViewClicked has
        // already asked the helper to switch.
        if (tv == preButton) {
            return;
        }
        tv.setTextColor(getResources().getColor(R.color.text_blue));
        line.setVisibility(View.VISIBLE);
        // On the first call preButton is the placeholder and preLine is null, so only the new tab
        // changes visibly. Example: with year selected, clicking day turns year black with its
        // line hidden, and turns day blue with its line shown.
        preButton.setTextColor(getResources().getColor(R.color.text_black));
        if (preLine != null) {
            preLine.setVisibility(View.INVISIBLE);
        }
        preButton = tv;
        preLine = line;
    }

    @Override
    public void selected(String year, String month) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current tab fragment's tag so onCreate can find that fragment again after
        // recreation.
        outState.putString(FRAGMENT_TAG, mCurrentFragment.getTag());
        super.onSaveInstanceState(outState);
    }

}
