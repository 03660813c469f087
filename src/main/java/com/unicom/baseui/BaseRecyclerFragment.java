/*
 * The fragment version of BaseRecyclerActivity. It hands paging to a PagedList, and subclasses
 * supply the adapter, the click handlers and getData. PagedList calls back through Owner for
 * load-more, pull-to-refresh and clicks.
 */
package com.unicom.baseui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment with a paged list, as BaseRecyclerActivity: RecyclerView recyclerView, inside
 * SwipeRefreshLayout swipeRefreshLayout for pull-to-refresh. initView loads the first page
 * through getData.
 */
public abstract class BaseRecyclerFragment extends BaseFragment implements PagedList.Owner {
    /**
     * Keeps the adapter and page index across view recreation, since the fragment outlives its
     * views.
     */
    private final PagedList pagedList = new PagedList();

    @Override
    protected void initView(View contentView) {
        // There is no super call because BaseFragment.initView is abstract.
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // A recreated view brings a new RecyclerView, so the same adapter is bound to it again.
        // Calling again with the same RecyclerView only reloads.
        if (pagedList.recyclerView != recyclerView) {
            initRecyclerView(recyclerView);
            pagedList.init(recyclerView, this);
        }
        getData();
    }

    public abstract BaseQuickAdapter getAdapter();

    public abstract void itemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void itemChildClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Requests page getPageIndex(); the answer goes to doSuc or doError.
     */
    public abstract void getData();

    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void refresh() {
        // Page 1 must be set before getData so that doSuc replaces the rows.
        setPageIndex(1);
        getData();
    }

    public boolean isShowRefresh() {
        return true;
    }

    public boolean isShowLoadMore() {
        return true;
    }

    public int getPageIndex() {
        return pagedList.pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        pagedList.pageIndex = pageIndex;
    }

    public void doSuc(List list, int pageSize) {
        // A page shorter than pageSize ends load-more.
        pagedList.doSuc(list, pageSize);
    }

    public void doError(Throwable throwable) {
        pagedList.doError(throwable);
    }

    /**
     * Every row loaded so far.
     */
    public List getMemoryListData() {
        // Returns a copy, so changing it leaves the adapter alone. It needs initView to have run,
        // because the adapter is set there.
        return new ArrayList(pagedList.adapter.getData());
    }
}
