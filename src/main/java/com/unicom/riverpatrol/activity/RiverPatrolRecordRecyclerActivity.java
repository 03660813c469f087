/*
 * Loads one river's patrol records for one month, page by page, filtered by the category inherited
 * from BaseRecordRecyclerActivity. The river id and month come from the starting intent. getData
 * sends them with the category, page and page size to GET_LOWER_TRACK_DETAIL_LIST and expects
 * RecordListResp.
 */
package com.unicom.riverpatrol.activity;

import android.os.Bundle;

import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.riverpatrol.model.RecordListResp;
import com.unicom.riverpatrol.network.PatrolApiPath;

import java.util.HashMap;
import java.util.Map;

/**
 * One river's patrol records of a month (extras yearMouth, riverId).
 */
public class RiverPatrolRecordRecyclerActivity extends BaseRecordRecyclerActivity {
    private String yearMouth;
    private String riverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so both values are set before any base-class setup runs.
        yearMouth = getIntent().getStringExtra("yearMouth");
        riverId = getIntent().getStringExtra("riverId");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("riverId", "" + riverId);
        params.put("cycleTime", "" + yearMouth);
        // The inherited int category goes out as text, and a missing extra above goes out as
        // "null".
        params.put("category", "" + category);
        params.put("page", getPageIndex() + "");
        params.put("pageSize", PAGE_SIZE + "");
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, RecordListResp.class,
                PatrolApiPath.GET_LOWER_TRACK_DETAIL_LIST);
    }

    @Override
    public String getNewTitle() {
        return "巡查记录";
    }
}
