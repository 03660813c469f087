/*
 * Builds the manager's overview from twelve statistics requests that all report back to this
 * fragment as listener. initView maps each request's API path to its TextView, wires the two
 * clickable areas and starts the first load. refresh simply repeats getData. successResult finds
 * the section by path and turns the answer into text lines, choosing the format by result type or,
 * for bare lists, by path. errorResult puts the message into the same section instead. Each answer
 * only ever touches the section registered for its own path.
 */
package com.unicom.riverpatrolstatistics.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.unicom.basetool.DateTimeUtils;
import com.unicom.baseui.BaseFragment;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.region.RegionGlobal;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.activity.ManagerTaskStatisticsRecyclerActivity;
import com.unicom.riverpatrolstatistics.model.ChiefScoreDetailListResp;
import com.unicom.riverpatrolstatistics.model.DistributionResp;
import com.unicom.riverpatrolstatistics.model.MonthlyScorePercentage;
import com.unicom.riverpatrolstatistics.model.NumOfChiefAndReach;
import com.unicom.riverpatrolstatistics.model.PatrolProgress;
import com.unicom.riverpatrolstatistics.model.TaskRegionCountStatisticsResp;
import com.unicom.riverpatrolstatistics.model.UncheckedPatrolItemResp;
import com.unicom.riverpatrolstatistics.model.UncheckedPatrolNumStatictics;
import com.unicom.riverpatrolstatistics.model.UnhandledProblem;
import com.unicom.riverpatrolstatistics.model.WaterQualityChangePieResp;
import com.unicom.riverpatrolstatistics.model.WaterQualityScoreListResp;
import com.unicom.riverpatrolstatistics.model.YearlyTrendResp;
import com.unicom.riverpatrolstatistics.model.event.SwitchToScoreTabEvent;
import com.unicom.riverpatrolstatistics.network.SApiManager;
import com.unicom.riverpatrolstatistics.network.SApiPath;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The manager's overview of the own region: one text section per statistics request, each
 * answer written into the section of its path. The task section opens the task statistics, the
 * monthly score section switches the main screen to its score tab.
 */
public class ManagerHomeFragment extends BaseFragment implements GWResponseListener {

    // first page of each list shown on the overview
    private static final int PAGE_SIZE = 10;

    /**
     * Keys are API paths. A path with no entry makes both callbacks return without effect, so a
     * new request needs its own addSection line or its answer is dropped.
     */
    private final Map<String, TextView> sections = new HashMap<>();

    public static ManagerHomeFragment newInstance() {
        return new ManagerHomeFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.manager_home_fragment;
    }

    @Override
    protected void initView(View contentView) {
        // All sections are registered before getData runs at the end of this method, so every
        // answer can find its TextView.
        addSection(contentView, SApiPath.GET_NUM_OF_CHIEF_AND_REACH_PATH, R.id.tv_num_of_chief_and_reach);
        addSection(contentView, SApiPath.GET_PATROL_PROGRESS_PATH, R.id.tv_patrol_progress);
        addSection(contentView, SApiPath.GET_TASK_TRGION_COUNT_PATH, R.id.tv_task_region_count);
        addSection(contentView, SApiPath.GET_UNHANDLED_PROBLEM_LIST_PATH, R.id.tv_unhandled_problem);
        addSection(contentView, SApiPath.GET_UNCHECKED_PATROL_NUM_STATICTICS_PATH, R.id.tv_unchecked_patrol_num);
        addSection(contentView, SApiPath.GET_UNCHECKED_PATROL_LIST_PATH, R.id.tv_unchecked_patrol_list);
        addSection(contentView, SApiPath.GET_MONTHLY_SCORE_PERCENTAGE_PATH, R.id.tv_monthly_score_percentage);
        addSection(contentView, SApiPath.GET_YEARLY_TREND_LIST_PATH, R.id.tv_yearly_trend);
        addSection(contentView, SApiPath.GET_CHIEF_SCORE_DETAIL_LIST_PATH, R.id.tv_chief_score_detail);
        addSection(contentView, SApiPath.GET_WATER_QUALITY_CHANGE_PIE_PATH, R.id.tv_water_quality_pie);
        addSection(contentView, SApiPath.GET_WATER_QUALITY_SCORE_LIST_PATH, R.id.tv_water_quality_score);
        addSection(contentView, SApiPath.GET_TYPE_DISTRIBUTION_PATH, R.id.tv_type_distribution);
        contentView.findViewById(R.id.ll_task_statistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ManagerTaskStatisticsRecyclerActivity.class));
            }
        });
        contentView.findViewById(R.id.ll_monthly_score).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does not switch tabs itself; whichever subscriber of the default
                // bus handles SwitchToScoreTabEvent does.
                EventBus.getDefault().post(new SwitchToScoreTabEvent());
            }
        });
        // The first load starts only after the views and click listeners are ready.
        getData();
    }

    private void addSection(View contentView, String apiPath, int textViewId) {
        // If the id is missing from this layout, the map stores null, which the callbacks treat
        // the same as no section.
        sections.put(apiPath, contentView.findViewById(textViewId));
    }

    /**
     * Reloads all sections. The old texts stay until each new answer or error replaces them.
     */
    public void refresh() {
        getData();
    }

    /**
     * Everything is asked for the user's own region and the current month, lists from page 1.
     */
    private void getData() {
        String regionCode = RegionGlobal.getInstance(getContext()).getAdminRegionCode();
        DateTimeUtils.YearMonthDayHourMinute now = DateTimeUtils.getCurYearMonthDayHourMinute();
        // Year, a dash and month are joined as returned, with no padding added here.
        String month = now.getYear() + "-" + now.getMonth();
        // Only some requests take the region code or month; others get just the listener.
        SApiManager.getNumOfChiefAndReach(this);
        SApiManager.getPatrolProgress(this);
        SApiManager.getTaskRegionCount(this);
        // List requests ask for page 1 with PAGE_SIZE rows, and no later pages are ever requested
        // here.
        SApiManager.getUnhandledProblemList(this, 1, PAGE_SIZE);
        SApiManager.getUncheckedPatrolNumStaticticsdNum(this);
        SApiManager.getUncheckedPatrolList(this, 1, PAGE_SIZE, regionCode);
        SApiManager.getMonthlyScorePercentage(this, regionCode);
        SApiManager.getYearlyTrendList(this, regionCode);
        SApiManager.getChiefScoreDetailList(this, month);
        SApiManager.getWaterQualityChangePie(this, month, regionCode);
        SApiManager.getWaterQualityScoreList(this, month, regionCode, 1, PAGE_SIZE);
        SApiManager.getTypeDistributionList(this, regionCode);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // An answer for a path that has no section is ignored.
        TextView section = sections.get(apiPath);
        if (section == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // Wrapper types are matched with instanceof first. Bare lists cannot be told apart by
        // type, so they fall through to the path checks below.
        if (result instanceof NumOfChiefAndReach) {
            NumOfChiefAndReach num = (NumOfChiefAndReach) result;
            text.append("河长 ").append(num.chiefNum).append(" 名，河段 ").append(num.reachNum).append(" 条");
        } else if (result instanceof PatrolProgress) {
            PatrolProgress progress = (PatrolProgress) result;
            text.append("本月已巡 ").append(progress.patrolNum).append(" 次，应巡 ").append(progress.needNum).append(" 次");
        } else if (result instanceof TaskRegionCountStatisticsResp) {
            // The percent is a float, so 50 shows as "50.0%".
            for (TaskRegionCountStatisticsResp.RegionPercent item : ((TaskRegionCountStatisticsResp) result).list) {
                appendLine(text, item.regionName, item.percent + "%");
            }
        } else if (result instanceof UncheckedPatrolNumStatictics) {
            // The counts of unchecked patrols reuse UnhandledProblem's region-and-number shape.
            appendRegionNums(text, ((UncheckedPatrolNumStatictics) result).list);
        } else if (result instanceof MonthlyScorePercentage) {
            appendDistribution(text, ((MonthlyScorePercentage) result).list);
        } else if (result instanceof YearlyTrendResp) {
            YearlyTrendResp trend = (YearlyTrendResp) result;
            // Loops over months and reads scores at the same index, so scores needs at least as
            // many entries as months.
            for (int index = 0; index < trend.months.size(); index++) {
                appendLine(text, trend.months.get(index), trend.scores.get(index));
            }
        } else if (result instanceof ChiefScoreDetailListResp) {
            for (ChiefScoreDetailListResp.ChiefScore item : ((ChiefScoreDetailListResp) result).list) {
                appendLine(text, item.name, item.score);
            }
        } else if (result instanceof WaterQualityChangePieResp) {
            appendDistribution(text, ((WaterQualityChangePieResp) result).list);
        } else if (result instanceof WaterQualityScoreListResp) {
            for (WaterQualityScoreListResp.RiverScore item : ((WaterQualityScoreListResp) result).list) {
                appendLine(text, item.riverName, item.score);
            }
        } else if (apiPath.equals(SApiPath.GET_UNHANDLED_PROBLEM_LIST_PATH)) {
            // This is an unchecked cast: the path alone decides the element type, so the list sent
            // for this path must hold that type.
            appendRegionNums(text, (List<UnhandledProblem>) result);
        } else if (apiPath.equals(SApiPath.GET_UNCHECKED_PATROL_LIST_PATH)) {
            for (UncheckedPatrolItemResp item : (List<UncheckedPatrolItemResp>) result) {
                appendLine(text, item.chiefName + " " + item.riverName, item.startTime);
            }
        } else {
            // Any result not matched above is cast to a distribution list, which is the shape the
            // type distribution section expects.
            appendDistribution(text, (List<DistributionResp>) result);
        }
        // Empty text shows 暂无数据 instead. trim drops the newline after the last line, so
        // "A：1\nB：2\n" becomes "A：1\nB：2".
        section.setText(text.length() == 0 ? "暂无数据" : text.toString().trim());
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // An error overwrites the section with its message, replacing any data shown earlier.
        TextView section = sections.get(apiPath);
        if (section != null) {
            section.setText(msg);
        }
    }

    private void appendRegionNums(StringBuilder text, List<UnhandledProblem> list) {
        for (UnhandledProblem item : list) {
            appendLine(text, item.regionName, item.num);
        }
    }

    private void appendDistribution(StringBuilder text, List<DistributionResp> list) {
        for (DistributionResp item : list) {
            // A slice reads as name, count and share in full-width parentheses: count 3 with share
            // 25.0 gives "name：3（25.0%）".
            appendLine(text, item.getKeyName(), item.getNum() + "（" + item.getPercentNum() + "%）");
        }
    }

    private void appendLine(StringBuilder text, String name, Object value) {
        // Every line ends in a newline, which successResult trims from the last line.
        text.append(name).append("：").append(value).append('\n');
    }
}
