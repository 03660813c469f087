/*
 * Shows a river chief's assessment home screen. It has a two-page pager with score tabs and a page
 * of neighbouring ranks, rank counts by city, county, town and village, a total score, a list of
 * score tasks and a horizontal list of river appraisals. getDataFromNetwork sends five independent
 * requests with this fragment as listener. Each reply comes back through successResult or
 * errorResult, which choose the views to fill by request path. The shared field type (monthly or
 * yearly) is read by those requests and by the screens opened from clicks, so it must be set
 * before refresh runs.
 */
package com.unicom.huzhouriver3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.unicom.baseui.BaseToolbarFragment;
import com.unicom.commonui.util.PageJumpUtil;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.model.home.DashBoardVO;
import com.unicom.huzhouriver3.widget.RatingStarBar;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.riverpatrolstatistics.activity.ChiefScoreDetailRecyclerActivity;
import com.unicom.riverpatrolstatistics.activity.RankListActivity;
import com.unicom.riverpatrolstatistics.activity.RiverAppraisalsRecyclerActivity;
import com.unicom.riverpatrolstatistics.adapter.appraisals.RiverAppraisalsAdapter;
import com.unicom.riverpatrolstatistics.adapter.appraisals.ScoreTaskAdapter;
import com.unicom.riverpatrolstatistics.model.appraisals.BaseScoreRankInfoResp;
import com.unicom.riverpatrolstatistics.model.appraisals.ChiefAppraisalsResp;
import com.unicom.riverpatrolstatistics.model.appraisals.HomeTripleRankResp;
import com.unicom.riverpatrolstatistics.model.appraisals.RiverAppraisalsResp;
import com.unicom.riverpatrolstatistics.model.appraisals.ScoreTaskResp;
import com.unicom.riverpatrolstatistics.network.SApiManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * ChiefHomeFragment  河长首页
 *
 */
public class ChiefHomeFragment extends BaseToolbarFragment implements GWResponseListener {
    public static final String TAG = "HOME_FRAGMENT_TAG";

    /**
     * Period codes. type holds one of these and is sent to the period-aware requests and to the
     * rank and score detail screens.
     */
    public static int TYPE_MONTULY = 1;
    public static int TYPE_YEARLY = 2;

    /**
     * Starts monthly. Only the month/year switch in onViewClicked changes it, flipping between the
     * two codes.
     */
    private int type = TYPE_MONTULY; // 1：月度；2：年度

    @BindView(R.id.vp_chief)
    ViewPager vpChief;

    /**
     * Holds the appraisals page and the rank page, in that order; the pager adapter reads
     * positions 0 and 1 from it.
     */
    private List<View> viewList;
    /**
     * Inflated once in initViewPager and kept, so setChiefAppraisal, clearTab and setRankPage can
     * look up their child views on every reply.
     */
    private View appraisals;
    private View rank;
    /**
     * Rank scope handed to RankListActivity. It is set just before each launch, so it only
     * reflects the last list opened.
     */
    private int chiefLevel; //2:市 3:县 4:镇 5：村



    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.tv_city_count)
    TextView tvCityCount;
    @BindView(R.id.tv_county_count)
    TextView tvCountyCount;
    @BindView(R.id.tv_town_count)
    TextView tvTownCount;
    @BindView(R.id.tv_village_count)
    TextView tvVillageCount;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    private RatingStarBar ratingStarBar;
    /**
     * Empty-state block on the appraisals page, shown when the board list comes back empty or its
     * request fails.
     */
    private RelativeLayout rlEmpty;
    private TextView tvRankListAll;
    @BindView(R.id.recycler_task)
    RecyclerView recyclerViewTask;
    @BindView(R.id.recycler_river)
    RecyclerView recyclerViewRiver;
    @BindView(R.id.tv_all_river_appraisals)
    TextView tvAllRiverAppraisals;
    @BindView(R.id.tv_empty_river_appraisals)
    TextView tvEmptyRiverAppraisals;
    @BindView(R.id.tv_empty_score_task)
    TextView tvEmptyScoreTask;

    private String score;
    /**
     * Total score from the latest info reply, shown as text in mTvScore.
     */
    private double totalScore;

    /**
     * Kept from the latest info reply, which setBaseScoreRankData writes into the rank and score
     * views.
     */
    private BaseScoreRankInfoResp baseScoreRankInfoResp;
    private ScoreTaskAdapter scoreTaskAdapter;
    private RiverAppraisalsAdapter riverAppraisalsAdapter;

    /**
     * Title sent with the rank scope to RankListActivity; it is overwritten on each launch.
     */
    private String title = "";

    private DashBoardVO dashBoardMonthlyVO = null;

    @BindView(R.id.ll_river_appraisals)
    LinearLayout llRiverAppraisals;

    /**
     * Replaced, not merged, by each reply, then handed to its adapter through setNewData.
     */
    private List<RiverAppraisalsResp> riverAppraisalsList = new ArrayList<>();
    private List<ScoreTaskResp> scoreTaskList = new ArrayList<>();


    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads arguments.
     */
    public static ChiefHomeFragment newInstance() {
        Bundle args = new Bundle();
        ChiefHomeFragment fragment = new ChiefHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getNewTitle() {
        return "考核";
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.home_fragment;
    }

    /**
     * Order matters here. The pager pages and both adapters must exist before getDataFromNetwork,
     * because its replies write straight into them through the callbacks.
     */
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        hideBack();

        initView();
        initViewPager();
        initRiverRecyclerView();
        initScoreRecyclerView();
        getDataFromNetwork();
    }

    private void initView() {
    }

    /**
     * Reruns all five requests each time the fragment resumes, so returning from a screen opened
     * here shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDataFromNetwork();
    }

    /**
     * 初始化VP
     */
    private void initViewPager() {
        //一个LayoutInflater实例
        LayoutInflater layoutInflater = getLayoutInflater();
        //绑定两个view
        appraisals = layoutInflater.inflate(R.layout.home_viewpager_item_appraisals, null);
        // Both pages are inflated without a parent; the pager adapter adds them to the pager
        // itself.
        rank = layoutInflater.inflate(R.layout.home_viewpager_item_rankl, null);
        rlEmpty = appraisals.findViewById(R.id.rl_empty);
        tvRankListAll = rank.findViewById(R.id.tv_rank_list_all);
        // The "all" link on the rank page opens the rank list at scope 5, the same level as the
        // village row, with its own title.
        tvRankListAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chiefLevel = 5;
                title = "全乡排名";
                startActivity(RankListActivity.newIntent(getActivity(), title, type, chiefLevel));
            }
        });
        viewList = new ArrayList<>();
        viewList.add(appraisals);
        viewList.add(rank);
        //创建适配器
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            //获取当前窗体界面数
            @Override
            public int getCount() {
                // Always two pages, since viewList is filled with exactly the two views above.
                return viewList.size();
            }

            //判断是否由对象生成界面
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }

            //销毁position位置的界面
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaches the shared view rather than discarding it, so instantiateItem can add
                // the same view back when the user pages back.
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the pre-inflated view. A view can have only one parent, so it must have
                // been removed by destroyItem before it is added again.
                container.addView(viewList.get(position));
                return viewList.get(position);
            }
        };
        //设置适配器
        vpChief.setAdapter(mPagerAdapter);

        // The indicator draws one dot per page; registering its observer keeps the dots in step
        // when the adapter reports a data change.
        indicator.setViewPager(vpChief);
        mPagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());

    }

    /**
     * 设置考核页面数据
     * @param list
     */
    private void setChiefAppraisal(List<ChiefAppraisalsResp> list) {
        // Fills up to six fixed tabs on the appraisals page, one per item in order: item 0 goes to
        // the first tab, item 1 to the second, and so on. Every tab is hidden first so tabs from a
        // longer earlier reply do not linger. For example, a reply of 4 items followed by one of 2
        // leaves only tabs one and two visible.
        int count = list.size();
        // An empty list shows the empty block and no tabs.
        if (list.isEmpty()) {
            rlEmpty.setVisibility(View.VISIBLE);
            clearTab();
        } else {
            rlEmpty.setVisibility(View.GONE);
            clearTab();

            for (int i = 0; i < count; i++) {
                RelativeLayout rlScoreTab;
                TextView tvMark;
                TextView tvScore;
                TextView tvScoreType;

                if (i == 0) {
                    rlScoreTab = appraisals.findViewById(R.id.rl_first_score_tab);
                    tvMark = appraisals.findViewById(R.id.tv_first_mark);
                    tvScore = appraisals.findViewById(R.id.tv_first_score);
                    tvScoreType = appraisals.findViewById(R.id.tv_first_score_type);
                } else if (i == 1) {
                    rlScoreTab = appraisals.findViewById(R.id.rl_second_score_tab);
                    tvMark = appraisals.findViewById(R.id.tv_second_mark);
                    tvScore = appraisals.findViewById(R.id.tv_second_score);
                    tvScoreType = appraisals.findViewById(R.id.tv_second_score_type);
                } else if (i == 2) {
                    rlScoreTab = appraisals.findViewById(R.id.rl_third_score_tab);
                    tvMark = appraisals.findViewById(R.id.tv_third_mark);
                    tvScore = appraisals.findViewById(R.id.tv_third_score);
                    tvScoreType = appraisals.findViewById(R.id.tv_third_score_type);
                } else if (i == 3) {
                    rlScoreTab = appraisals.findViewById(R.id.rl_fourth_score_tab);
                    tvMark = appraisals.findViewById(R.id.tv_fourth_mark);
                    tvScore = appraisals.findViewById(R.id.tv_fourth_score);
                    tvScoreType = appraisals.findViewById(R.id.tv_fourth_score_type);
                } else if (i == 4) {
                    rlScoreTab = appraisals.findViewById(R.id.rl_fifth_score_tab);
                    tvMark = appraisals.findViewById(R.id.tv_fifth_mark);
                    tvScore = appraisals.findViewById(R.id.tv_fifth_score);
                    tvScoreType = appraisals.findViewById(R.id.tv_fifth_score_type);
                } else {
                    // Index 5 and any higher index land here, so items past the sixth all write
                    // into the sixth tab and the last one is what shows.
                    rlScoreTab = appraisals.findViewById(R.id.rl_sixth_score_tab);
                    tvMark = appraisals.findViewById(R.id.tv_sixth_mark);
                    tvScore = appraisals.findViewById(R.id.tv_sixth_score);
                    tvScoreType = appraisals.findViewById(R.id.tv_sixth_score_type);
                }

                ChiefAppraisalsResp chiefAppraisalData = list.get(i);
                // setTab makes the chosen tab visible again after clearTab hid it.
                setTab(rlScoreTab, tvScoreType, tvMark, tvScore, chiefAppraisalData);
            }
        }
    }

    /**
     * 清空标签栏
     */
    private void clearTab(){
        // Hides all six tabs; only tabs that receive an item are shown again, by setTab.
        appraisals.findViewById(R.id.rl_first_score_tab).setVisibility(View.GONE);
        appraisals.findViewById(R.id.rl_second_score_tab).setVisibility(View.GONE);
        appraisals.findViewById(R.id.rl_third_score_tab).setVisibility(View.GONE);
        appraisals.findViewById(R.id.rl_fourth_score_tab).setVisibility(View.GONE);
        appraisals.findViewById(R.id.rl_fifth_score_tab).setVisibility(View.GONE);
        appraisals.findViewById(R.id.rl_sixth_score_tab).setVisibility(View.GONE);
    }

    /**
     * 设置标签栏
     * @param rlScoreTab
     * @param tvScoreType
     * @param tvMark
     * @param tvScore
     * @param chiefAppraisalData
     */
    private void setTab(RelativeLayout rlScoreTab, TextView tvScoreType, TextView tvMark, TextView tvScore, ChiefAppraisalsResp chiefAppraisalData) {
        // A "+" mark is set for a score of zero or more. A negative score gets no mark because its
        // own text already carries the minus sign: 5 reads as "+" and "5", while -2 reads as "-2".
        rlScoreTab.setVisibility(View.VISIBLE);
        if (chiefAppraisalData.getScore() < 0.0) {
            tvMark.setText("");
        } else {
            tvMark.setText("+");
        }
        tvScoreType.setText(chiefAppraisalData.getTypeName());
        // Concatenation with "" prints the number in Java's default text form.
        tvScore.setText("" + chiefAppraisalData.getScore());
    }

    /**
     * Fills three rows: the entry before the user (previous), the user (me) and the entry after
     * (after). A null entry shows a dash in all four of its columns.
     */
    private void setRankPage(HomeTripleRankResp homeTripleRankResp) {
        TextView tvFirstRank = rank.findViewById(R.id.tv_first_rank);
        TextView tvSecondRank = rank.findViewById(R.id.tv_second_rank);
        TextView tvThirdRank = rank.findViewById(R.id.tv_third_rank);
        TextView tvFirstName = rank.findViewById(R.id.tv_first_name);
        TextView tvSecondName = rank.findViewById(R.id.tv_second_name);
        TextView tvThirdName = rank.findViewById(R.id.tv_third_name);
        TextView tvFirstScore = rank.findViewById(R.id.tv_first_score);
        TextView tvSecondScore = rank.findViewById(R.id.tv_second_score);
        TextView tvThirdScore = rank.findViewById(R.id.tv_third_score);
        TextView tvFirstRegion = rank.findViewById(R.id.tv_first_region);
        TextView tvSecondRegion = rank.findViewById(R.id.tv_second_region);
        TextView tvThirdRegion = rank.findViewById(R.id.tv_third_region);
        if (homeTripleRankResp.getPrevious() != null) {
            tvFirstRank.setText("" + homeTripleRankResp.getPrevious().getRank());
            tvFirstName.setText(homeTripleRankResp.getPrevious().getName());
            tvFirstScore.setText("" + homeTripleRankResp.getPrevious().getScore());
            tvFirstRegion.setText(homeTripleRankResp.getPrevious().getRegion());
        } else {
            tvFirstRank.setText("—");
            tvFirstName.setText("—");
            tvFirstScore.setText("—");
            tvFirstRegion.setText("—");
        }
        if (homeTripleRankResp.getMe() != null) {
            tvSecondRank.setText("" + homeTripleRankResp.getMe().getRank());
            tvSecondName.setText(homeTripleRankResp.getMe().getName());
            tvSecondScore.setText("" + homeTripleRankResp.getMe().getScore());
            tvSecondRegion.setText(homeTripleRankResp.getMe().getRegion());
        } else {
            tvSecondRank.setText("—");
            tvSecondName.setText("—");
            tvSecondScore.setText("—");
            tvSecondRegion.setText("—");
        }
        if (homeTripleRankResp.getAfter() != null) {
            tvThirdRank.setText("" + homeTripleRankResp.getAfter().getRank());
            tvThirdName.setText(homeTripleRankResp.getAfter().getName());
            tvThirdScore.setText("" + homeTripleRankResp.getAfter().getScore());
            tvThirdRegion.setText(homeTripleRankResp.getAfter().getRegion());
        } else {
            tvThirdRank.setText("—");
            tvThirdName.setText("—");
            tvThirdScore.setText("—");
            tvThirdRegion.setText("—");
        }
    }

    private void initRiverRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal list with a LinearSnapHelper, so a fling settles with one item centred.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewRiver.setLayoutManager(linearLayoutManager);

        SnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(recyclerViewRiver);

        riverAppraisalsAdapter = new RiverAppraisalsAdapter();
        recyclerViewRiver.setAdapter(riverAppraisalsAdapter);
    }

    private void initScoreRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewTask.setLayoutManager(linearLayoutManager);

        scoreTaskAdapter = new ScoreTaskAdapter();
        // Only the finish button inside a task row reacts. A task with status 3 does nothing; any
        // other status opens the page for its score type through PageJumpUtil.
        scoreTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Reads the adapter's current data, which successResult replaces on each task
                // reply, so position matches what is on screen.
                List<ScoreTaskResp> list = adapter.getData();
                if (id == R.id.btn_go_finsh) {
                    if (list.get(position).getStatus() == 3) {

                    } else {
                        PageJumpUtil.appraisalsPageJump(getActivity(), list.get(position).getScoreType());
                    }
                }
            }
        });
        recyclerViewTask.setAdapter(scoreTaskAdapter);
    }

    /**
     * 根据返回结果设置页面数据
     */
    private void setBaseScoreRankData(BaseScoreRankInfoResp baseScoreRankInfoResp) {
        // Each rank is turned into text, and a rank of 0 or an empty string shows as "-". For
        // example, cityRank 12 shows "12" and cityRank 0 shows "-".
        totalScore = baseScoreRankInfoResp.getTotalScore();
        String cityRank = String.valueOf(baseScoreRankInfoResp.getCityRank());
        String countyRank = String.valueOf(baseScoreRankInfoResp.getCountyRank());
        String townRank = String.valueOf(baseScoreRankInfoResp.getTownRank());
        String villageRank = String.valueOf(baseScoreRankInfoResp.getVillageRank());

        if (TextUtils.isEmpty(cityRank) || cityRank.equals("0")) {
            tvCityCount.setText("-");
        } else {
            tvCityCount.setText(cityRank);
        }

        if (TextUtils.isEmpty(countyRank) || countyRank.equals("0")) {
            tvCountyCount.setText("-");
        } else {
            tvCountyCount.setText(countyRank);
        }

        if (TextUtils.isEmpty(townRank) || townRank.equals("0")) {
            tvTownCount.setText("-");
        } else {
            tvTownCount.setText(townRank);
        }

        if (TextUtils.isEmpty(villageRank) || villageRank.equals("0")) {
            tvVillageCount.setText("-");
        } else {
            tvVillageCount.setText(villageRank);
        }

        // The total score is shown as a plain number, with no mark or rounding.
        mTvScore.setText("" + totalScore);
    }

    /**
     * Sends five requests at once with this fragment as listener. They may finish in any order,
     * and each reply is routed by path in successResult or errorResult. The board, task, info and
     * triple requests take the current type; the river appraisal request takes an empty string and
     * no type.
     */
    private void getDataFromNetwork() {
        //获取河长考核数据
        SApiManager.getChiefAppraisal(this, type, null);
        //获取任务状态
        SApiManager.getScoreTaskData(this, type);
        //获取得分和排名
        SApiManager.getInfo(this, type, null);
        //获取河道考核
        SApiManager.getRiverAppraisalsData(this, "");

        //获取前后排名
        SApiManager.getHomeTripleCheifRank(this, type);
    }

    /**
     * Public entry that reruns the same five requests.
     */
    public void refresh() {
        getDataFromNetwork();
    }

    /**
     * Bound by ButterKnife to eight views; ll_rating and tv_score_detail share one branch.
     */
    @OnClick({R.id.ll_month_year_switch, R.id.tv_score_detail, R.id.ll_town, R.id.ll_village, R.id.tv_all_river_appraisals, R.id.ll_rating, R.id.ll_city, R.id.ll_county})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_month_year_switch:
                // Flips type, hides the river appraisal section in yearly mode, restyles the two
                // labels and reloads. type must change before yearMonthSwitch because that call
                // triggers refresh, which reads it.
                if (type == TYPE_MONTULY) {
                    type = TYPE_YEARLY;
                    llRiverAppraisals.setVisibility(View.GONE);
                    yearMonthSwitch(tvMonth, tvYear);
                } else {
                    type = TYPE_MONTULY;
                    llRiverAppraisals.setVisibility(View.VISIBLE);
                    yearMonthSwitch(tvYear, tvMonth);
                }

                break;
            case R.id.ll_rating:
            case R.id.tv_score_detail:
                // The score detail screen gets the current period under the key "type".
                Intent itScoreDetail = new Intent(getActivity(), ChiefScoreDetailRecyclerActivity.class);
                Bundle bdScoreDetail = new Bundle();
                bdScoreDetail.putInt("type", type);
                itScoreDetail.putExtras(bdScoreDetail);
                startActivity(itScoreDetail);
                break;
            case R.id.ll_city:
                // Levels 2 to 5 mean city, county, town and village, as noted on the field;
                // chiefLevel and title are set just before each launch.
                chiefLevel = 2;
                title = "全市排名";
                startActivity(RankListActivity.newIntent(getActivity(), title, type, chiefLevel));
                break;
            case R.id.ll_county:
                chiefLevel = 3;
                title = "全县排名";
                startActivity(RankListActivity.newIntent(getActivity(), title, type, chiefLevel));

                break;
            case R.id.ll_town:
                chiefLevel = 4;
                title = "全镇排名";
                startActivity(RankListActivity.newIntent(getActivity(), title, type, chiefLevel));

                break;
            case R.id.ll_village:
                chiefLevel = 5;
                title = "全村排名";
                startActivity(RankListActivity.newIntent(getActivity(), title, type, chiefLevel));
                break;
            case R.id.tv_all_river_appraisals:
                // Opens the full river appraisal list with no period passed.
                Intent itRiverApprasals = new Intent(getContext(), RiverAppraisalsRecyclerActivity.class);
                startActivity(itRiverApprasals);
                break;
        }
    }

    /**
     * 月度和年度的切换
     *
     * @param tvClick
     * @param tvChange
     */
    private void yearMonthSwitch(TextView tvClick, TextView tvChange) {
        // tvClick loses its highlight and turns blue, while tvChange gets the selected background
        // and white text. Callers pass the old period's label first, so the new period ends up
        // highlighted.
        tvClick.setBackground(null);
        tvClick.setTextColor(getResources().getColor(R.color.riverpatrolstatistics_month_year_switch_blue));
        tvChange.setBackground(getResources().getDrawable(R.mipmap.appraisal_year_month_switch_selected));
        tvChange.setTextColor(getResources().getColor(R.color.white));

        // Reloads using the type the caller has already updated.
        refresh();
    }

    /**
     * Responses are routed by request path, not by requestCode, so each string here must match the
     * path SApiManager requests. A path not listed leaves apiIndex at -1 and the response is
     * ignored.
     */
    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        int apiIndex = -1;
        switch (apiPath) {
            case "apiscore/app/board":
                apiIndex = 0;
                break;
            case "apiscore/app/mission":
                apiIndex = 1;
                break;
            case "apiscore/app/info":
                apiIndex = 2;
                break;
            case "apijob/riverHealth/userRiverHealth":
                apiIndex = 3;
                break;
            case "apiscore/app/triple":
                apiIndex = 4;
                break;
        }
        // Each cast assumes the reply type for that path; a reply of another type would throw
        // ClassCastException here.
        switch (apiIndex) {
            case 0:
                setChiefAppraisal((List<ChiefAppraisalsResp>) result);
                break;
            case 1://获取任务情况（成功）
                // An empty task reply shows the empty text and still hands the empty list to the
                // adapter, clearing old rows.
                scoreTaskList = (List<ScoreTaskResp>) result;
                if (scoreTaskList.isEmpty()) {
                    tvEmptyScoreTask.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyScoreTask.setVisibility(View.GONE);
                }
                scoreTaskAdapter.setNewData(scoreTaskList);
                break;
            case 2://获取分数返回
                baseScoreRankInfoResp = (BaseScoreRankInfoResp) result;
                setBaseScoreRankData(baseScoreRankInfoResp);
                break;
            case 3:
                // For an empty river reply, the "all" link is made INVISIBLE, keeping its space,
                // and the empty text is shown instead.
                riverAppraisalsList = (List<RiverAppraisalsResp>) result;
                if (riverAppraisalsList.isEmpty()) {
                    tvEmptyRiverAppraisals.setVisibility(View.VISIBLE);
                    tvAllRiverAppraisals.setVisibility(View.INVISIBLE);
                } else {
                    tvEmptyRiverAppraisals.setVisibility(View.GONE);
                    tvAllRiverAppraisals.setVisibility(View.VISIBLE);
                }
                riverAppraisalsAdapter.setNewData(riverAppraisalsList);
                break;
            case 4:
                // Refills the three neighbouring-rank rows from the triple reply.
                setRankPage((HomeTripleRankResp) result);
            default:
                break;

        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Every failure is logged and shown as a toast; "" + msg turns a null message into the
        // text "null".
        Logger.i(msg);
        GToast.getInsance().show("" + msg);
        // Uses the same path mapping as successResult, so the two switches must be kept in step
        // when a request is added.
        int apiIndex = -1;
        switch (apiPath) {
            case "apiscore/app/board":
                apiIndex = 0;
                break;
            case "apiscore/app/mission":
                apiIndex = 1;
                break;
            case "apiscore/app/info":
                apiIndex = 2;
                break;
            case "apijob/riverHealth/userRiverHealth":
                apiIndex = 3;
                break;
            case "apiscore/app/triple":
                apiIndex = 4;
                break;
        }
        switch (apiIndex) {
            case 0:
                // A board failure shows the empty block but does not call clearTab, so tabs from
                // an earlier reply stay visible.
                rlEmpty.setVisibility(View.VISIBLE);
                break;
            case 1://获取任务情况（失败）
                tvEmptyScoreTask.setVisibility(View.VISIBLE);
                break;
            // A score failure changes nothing, so the last ranks and total stay on screen.
            case 2://获取分数返回
                break;
            case 3:
                // Gives the same look as an empty river reply, though the adapter keeps its
                // earlier items.
                tvEmptyRiverAppraisals.setVisibility(View.VISIBLE);
                tvAllRiverAppraisals.setVisibility(View.INVISIBLE);
                break;
            // A triple-rank failure lands here and leaves the rank page as it was.
            default:
                break;
        }
    }

}
