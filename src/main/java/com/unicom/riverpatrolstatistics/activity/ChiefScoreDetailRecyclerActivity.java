/*
 * Shows a score detail list: the int "type" extra from the launching intent is kept and passed to
 * a ChiefScoreDetailRecyclerFragment, which fills the content container of the shared toolbar
 * layout.
 */
package com.unicom.riverpatrolstatistics.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.fragment.ChiefScoreDetailRecyclerFragment;

public class ChiefScoreDetailRecyclerActivity extends BaseToolbarActivity {

    private int type;

    @Override
    public String getNewTitle() {
        return "积分明细";
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.base_toolbar_fragment_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // The extras must be present, and getInt gives 0 when "type" is absent; it is read before
        // super.onCreate so the field is already set before any base-class setup runs.
        type = bundle.getInt("type");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        ChiefScoreDetailRecyclerFragment chiefScoreDetailFragment = ChiefScoreDetailRecyclerFragment.newInstance(type);
        // replace swaps out whatever fragment is already in R.id.content, and
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        transaction.replace(R.id.content, chiefScoreDetailFragment);
        transaction.commitAllowingStateLoss();
    }


}
