/*
 * Loads the chiefs of a region into a plain list and reloads it when another region is picked.
 * initView sets up the list and the region header, then asks for the admin region of RegionGlobal.
 * A SelectRegionEvent from the EventBus updates the header and asks for the new region's code.
 * Every request shows the load dialog, and both answer callbacks hide it again.
 */
package com.unicom.addressbook.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.addressbook.adapter.AddressBookRecyclerAdapter;
import com.unicom.basetool.ActivityUtil;
import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.huzhouriver3.R;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.region.RegionGlobal;
import com.unicom.region.model.RiverChiefListData;
import com.unicom.region.model.event.SelectRegionEvent;
import com.unicom.region.network.RegionApiManager;
import com.unicom.region.util.AreaManagerUtil;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Address book: the chiefs of a region, starting with the user's own region; the region header
 * picks another one.
 */
public class AddressBookRegionRecyclerActivity extends BaseToolbarActivity implements GWResponseListener {
    /**
     * Created in initView; region() uses it, so events are only handled once initView has run.
     */
    private AreaManagerUtil areaManagerUtil;
    private AddressBookRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseTopActivity.onCreate reads this flag to register on the EventBus, so it must be set
        // before super.onCreate.
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.address_book_region_recycler_activity;
    }

    @Override
    public String getNewTitle() {
        return "通讯录";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must hold a RecyclerView with id recyclerView.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter must exist before getChiefs, because successResult fills it.
        adapter = new AddressBookRecyclerAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // The header util works on the root view of this screen's layout.
        areaManagerUtil = new AreaManagerUtil(this, ActivityUtil.getContentView(this));
        getChiefs(RegionGlobal.getInstance(this).getAdminRegionCode());
    }

    /**
     * Runs on the main thread because it touches the header view and shows the load dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void region(SelectRegionEvent event) {
        // A reload happens only when updateTopRegionView returns true, for the code that
        // getRegionCode takes from the same event.
        if (areaManagerUtil.updateTopRegionView(event)) {
            getChiefs(areaManagerUtil.getRegionCode(event));
        }
    }

    private void getChiefs(String regionCodes) {
        // Shown before the request goes out. The activity passes itself as the listener, so the
        // answer comes back through successResult or errorResult.
        showLoadDialog();
        RegionApiManager.getRiverChiefList(this, regionCodes);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        hideLoadDialog();
        RiverChiefListData data = (RiverChiefListData) result;
        // A null payload is passed on as null rows.
        adapter.setNewData(data == null ? null : data.getRiverChiefList());
        // The toast shows whenever the adapter ends up with no rows.
        if (adapter.getData().isEmpty()) {
            GToast.getInsance().show("该区域没有对应责任人/单位");
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        hideLoadDialog();
        // The concatenation hands show a String even when msg is null.
        GToast.getInsance().show("" + msg);
    }
}
