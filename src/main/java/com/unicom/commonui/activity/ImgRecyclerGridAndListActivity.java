package com.unicom.commonui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.DeviceUtil;
import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.baseui.PagedList;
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
    private final PagedList pagedList = new PagedList();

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
        pagedList.init(recyclerView, new PagedList.Owner() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return getListAdapter();
            }

            @Override
            public void itemClick(BaseQuickAdapter adapter, View view, int position) {
                listItemClick(adapter, view, position);
            }

            @Override
            public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listItemChildClick(adapter, view, position);
            }

            @Override
            public void getData() {
                getListData();
            }

            @Override
            public void refresh() {
                refreshList();
            }

            @Override
            public boolean isShowRefresh() {
                return ImgRecyclerGridAndListActivity.this.isShowRefresh();
            }

            @Override
            public boolean isShowLoadMore() {
                return ImgRecyclerGridAndListActivity.this.isShowLoadMore();
            }
        });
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
        return pagedList.adapter;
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
        pagedList.doSuc(list, pageSize);
    }

    /**
     * A failed later page is asked for again by the next load-more step.
     */
    public void doErrorList(Throwable throwable) {
        pagedList.doError();
    }

    public void refreshList() {
        pagedList.pageIndex = 1;
        getListData();
    }
}
