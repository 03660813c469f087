package com.unicom.riverpatrolstatistics.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.unicom.baseui.BaseFragment;
import com.unicom.baseui.BaseRecyclerFragment;
import com.unicom.riverpatrolstatistics.R;

/**
 * The main screen's score tab: the monthly, patrol and problem handling score ranks
 * (ScoreRankFragment indicators 0, 1 and 5) and the event status distribution, one shown at a
 * time under a row of tabs.
 */
public class ScoreTabHostFragment extends BaseFragment {

    private static final int[] TAB_IDS = {R.id.tv_monthly_score_tab, R.id.tv_patrol_score_tab,
            R.id.tv_problem_score_tab, R.id.tv_status_distribution_tab};
    private static final int[] INDICATORS = {0, 1, 5};

    private final BaseRecyclerFragment[] fragments = new BaseRecyclerFragment[TAB_IDS.length];
    private int curTab;
    private View contentView;

    public static ScoreTabHostFragment newInstance() {
        return new ScoreTabHostFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.score_tab_host_fragment;
    }

    @Override
    protected void initView(View contentView) {
        this.contentView = contentView;
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            contentView.findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(tab);
                }
            });
        }
        switchTab(0);
    }

    /**
     * A tab's page is made the first time it is chosen and kept, hidden, while others show.
     */
    private void switchTab(int tab) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (BaseRecyclerFragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[tab] == null) {
            fragments[tab] = tab < INDICATORS.length ? ScoreRankFragment.newInstance(INDICATORS[tab])
                    : new StatusDistributionRecyclerFragment();
            transaction.add(R.id.score_tab_container, fragments[tab]);
        }
        transaction.show(fragments[tab]).commitAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) contentView.findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(getContext(),
                    i == tab ? R.color.colorPrimary : R.color.text_gray));
        }
        curTab = tab;
    }

    /**
     * Reloads the page shown.
     */
    public void refresh() {
        if (fragments[curTab] != null) {
            fragments[curTab].refresh();
        }
    }
}
