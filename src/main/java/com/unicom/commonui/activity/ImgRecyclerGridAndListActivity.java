package com.unicom.commonui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.DeviceUtil;
import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.commonui.R;
import com.unicom.commonui.adapter.ImageShowAdapter;
import com.unicom.commonui.model.RecordAudioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the detail screens that show pictures and a list. The layout holds GridView gv_img (the
 * pictures of imgUris, read-only) and RecyclerView recyclerView, optionally inside
 * SwipeRefreshLayout swipeRefreshLayout. initView loads the list's first page through
 * getListData; doSucList and doErrorList take the answers. Pages count from 1.
 */
public abstract class ImgRecyclerGridAndListActivity extends BaseToolbarActivity {

    protected ArrayList<String> imgUris = new ArrayList<>();
    protected ArrayList<RecordAudioBean> audioList = new ArrayList<>();
    private ImageShowAdapter gridAdapter;
    private BaseQuickAdapter listAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int pageIndex = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        GridView gridView = (GridView) findViewById(R.id.gv_img);
        int spacing = DeviceUtil.dp2px(this, getGridSpacingDp());
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridAdapter = new ImageShowAdapter(this, imgUris);
        gridView.setAdapter(gridAdapter);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = getListAdapter();
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listItemClick(adapter, view, position);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listItemChildClick(adapter, view, position);
            }
        });
        if (isShowLoadMore()) {
            listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    pageIndex++;
                    getListData();
                }
            }, recyclerView);
        }
        if (recyclerView.getParent() instanceof SwipeRefreshLayout) {
            swipeRefreshLayout = (SwipeRefreshLayout) recyclerView.getParent();
            swipeRefreshLayout.setEnabled(isShowRefresh());
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshList();
                }
            });
        }
        getListData();
    }

    public abstract BaseQuickAdapter getListAdapter();

    /**
     * Requests the list's next page (the first, or the next one on load-more); the answer goes to
     * doSucList or doErrorList.
     */
    public abstract void getListData();

    public abstract void listItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void listItemChildClick(BaseQuickAdapter adapter, View view, int position);

    protected int getGridSpacingDp() {
        return 5;
    }

    public boolean isShowRefresh() {
        return true;
    }

    public boolean isShowLoadMore() {
        return true;
    }

    public ImageShowAdapter getCurGridAdapter() {
        return gridAdapter;
    }

    public BaseQuickAdapter getCurListAdapter() {
        return listAdapter;
    }

    /**
     * Shows these pictures in the grid.
     */
    public void doSucGrid(List<String> list) {
        ArrayList<String> pictures = new ArrayList<>(list);
        imgUris.clear();
        imgUris.addAll(pictures);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Page 1 replaces the rows, a later page adds to them; fewer rows than pageSize ends the list.
     */
    public void doSucList(List list, int pageSize) {
        stopRefreshing();
        if (pageIndex == 1) {
            listAdapter.setNewData(list);
        } else if (list != null) {
            listAdapter.addData(list);
        }
        if (list == null || list.size() < pageSize) {
            listAdapter.loadMoreEnd();
        } else {
            listAdapter.loadMoreComplete();
        }
    }

    /**
     * A failed later page is asked for again by the next load-more step.
     */
    public void doErrorList(Throwable throwable) {
        stopRefreshing();
        if (pageIndex > 1) {
            pageIndex--;
        }
        listAdapter.loadMoreFail();
    }

    public void refreshList() {
        pageIndex = 1;
        getListData();
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
