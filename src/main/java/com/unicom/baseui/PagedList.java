package com.unicom.baseui;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.ToastUtils;

import java.util.List;

/**
 * The paged list of BaseRecyclerActivity, BaseRecyclerFragment and commonui's
 * ImgRecyclerGridAndListActivity. Pages count from 1; a
 * load-more step raises the page index before fetching, doSuc leaves it as it is.
 */
public class PagedList {

    public interface Owner {
        BaseQuickAdapter getAdapter();

        void itemClick(BaseQuickAdapter adapter, View view, int position);

        void itemChildClick(BaseQuickAdapter adapter, View view, int position);

        void getData();

        void refresh();

        boolean isShowRefresh();

        boolean isShowLoadMore();
    }

    public int pageIndex = 1;
    public BaseQuickAdapter adapter;
    RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Puts the owner's adapter (asked for once) on recyclerView; a SwipeRefreshLayout around it
     * pulls to refresh.
     */
    public void init(RecyclerView recyclerView, final Owner owner) {
        this.recyclerView = recyclerView;
        if (recyclerView.getParent() instanceof SwipeRefreshLayout) {
            swipeRefreshLayout = (SwipeRefreshLayout) recyclerView.getParent();
        }
        if (adapter == null) {
            adapter = owner.getAdapter();
        }
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                owner.itemClick(adapter, view, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                owner.itemChildClick(adapter, view, position);
            }
        });
        if (owner.isShowLoadMore()) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    pageIndex++;
                    owner.getData();
                }
            }, recyclerView);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(owner.isShowRefresh());
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    owner.refresh();
                }
            });
        }
    }

    /**
     * Page 1 replaces the rows, a later page adds to them; fewer rows than pageSize ends the list.
     */
    public void doSuc(List list, int pageSize) {
        stopRefreshing();
        if (pageIndex == 1) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        if (list == null || list.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * A failed later page is asked for again by the next load-more step.
     */
    public void doError() {
        stopRefreshing();
        if (pageIndex > 1) {
            pageIndex--;
        }
        adapter.loadMoreFail();
    }

    /**
     * As doError(), and shows the throwable's message when it has one, so that a failed list is
     * told from an empty one.
     */
    public void doError(Throwable throwable) {
        doError();
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            ToastUtils.show(recyclerView.getContext(), throwable.getMessage());
        }
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
