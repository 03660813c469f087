/*
 * Base for bottom list popups. The constructor inflates person_popup_list, wires the close arrow,
 * and binds the RecyclerView to the given adapter, sending each row tap to the subclass's
 * itemClick with the tapped item. Subclasses fill the list through setList, which also sets the
 * list height, and they may override arrowClick. Callers that want the activity dimmed call
 * popOutShadow before showing; the dismiss listener it installs restores the window.
 */
package com.unicom.region.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.DeviceUtil;
import com.unicom.region.R;

import java.util.List;

/**
 * Bottom popup with a close arrow over a list of 45dp rows, at most 8 of them visible; the region
 * and chief popups fill it.
 */
public abstract class RecyclerPopupWindow extends PopupWindow {

    protected Context context;

    private View mMenuView;

    private RecyclerView rvList;

    protected BaseQuickAdapter mAdapter;

    public RecyclerPopupWindow(Context context, BaseQuickAdapter adapter) {
        super(context);
        this.context = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.person_popup_list, null);
        rvList = (RecyclerView) mMenuView.findViewById(R.id.rv_list);
        mMenuView.findViewById(R.id.iv_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrowClick();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input, including back, away from the activity
        // underneath.
        this.setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));

        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mAdapter = adapter;
        rvList.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rvList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands over the element at the tapped position of the adapter's current data,
                // which is whatever list setList last gave.
                itemClick(adapter.getData().get(position));
            }
        });
    }

    protected abstract void itemClick(Object item);

    /** Closes without a pick. */
    protected void arrowClick() {
        dismiss();
    }

    protected void setList(List list) {
        mAdapter.setNewData(list);
        // The list is as tall as its rows, up to 8: at 2 px per dp, 3 rows give 3 × 90 + 2 × 2 =
        // 274 px, and 12 rows are capped at 8 × 45dp + 7dp, with the rest scrolling.
        int count = Math.min(mAdapter.getItemCount(), 8);
        ViewGroup.LayoutParams params = rvList.getLayoutParams();
        // 45dp rows with a 1dp divider between them
        params.height = count * DeviceUtil.dp2px(context, 45) + Math.max(count - 1, 0) * DeviceUtil.dp2px(context, 1);
        rvList.setLayoutParams(params);
    }

    /**
     * Dims the activity window while the popup is shown.
     */
    public void popOutShadow(final Activity activity) {
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0.4 dims the whole activity window; the dismiss listener below sets it back to 1 however
        // the popup closes, and a later setOnDismissListener call would replace that restore.
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }
}
