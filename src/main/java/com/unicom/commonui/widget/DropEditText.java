/*
 * Shows an arrow on the right of a text field. Tapping that arrow hides the keyboard and opens a
 * white popup list below the field, drawn by a RecyclerView that a BaseQuickAdapter fills. While
 * the popup is open the arrow points up. When the popup closes, its dismiss callback comes back to
 * this class and puts the down arrow back. The popup is built in onLayout, so it is null until the
 * first layout that reports a change, and its width is the field's width at that layout.
 */
package com.unicom.commonui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.commonui.R;

import java.util.List;

/**
 * 名称：自定义带下拉箭头效果的输入框
 */
public class DropEditText extends AppCompatEditText implements PopupWindow.OnDismissListener {
    /**
     * Set by both arrow methods to whichever arrow drawable was put on the right most recently.
     */
    private Drawable mDrawable;
    private Drawable mDropDrawable; // 下拉图标
    private int mDropDrawableResId;
    private int mRiseDrawableResID; // 上拉图标
    /**
     * Null until a layout pass reports a change, and replaced by a new window on each later
     * change.
     */
    public PopupWindow mPopupWindow;
    private Drawable mRiseDrawable;
    private RecyclerView mPopRecyclerView;
    private BaseQuickAdapter mAdapter;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Created once per field and handed to every PopupWindow that onLayout builds, so the
        // adapter and its data outlive each window.
        mPopRecyclerView = new RecyclerView(context);
        mPopRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPopRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // 获取图标
        mDropDrawableResId = R.mipmap.ic_drop;
        mRiseDrawableResID = R.mipmap.ic_rise;
        // Keeps the left, top and bottom compound drawables already applied by the superclass
        // constructor and only sets the right slot.
        showDropDrawable();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, so only finger-up events on
        // a field that has one reach the checks below.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // This compares object identity. Each arrow method loads a fresh Drawable and stores
            // that same object, so this test passes only while the down arrow is the one on
            // screen.
            if (getCompoundDrawables()[2] == mDropDrawable) {
                // 区域范围
                boolean isInnerWidth = event.getX() > (getWidth()
                        - getTotalPaddingRight() + getPaddingRight()) && event.getX() < getWidth();
                if (isInnerWidth) {
                    closeSoftInput();   // 一点击就隐藏输入法面板
                    showPopWindow();
                    // Returning true consumes the tap, so the EditText does not also move the
                    // cursor or open the keyboard.
                    return true;
                }
            } else {
                // The up arrow is showing, so a tap on the field closes the popup, and onDismiss
                // then restores the down arrow. The event still passes on to the EditText.
                if (mPopupWindow != null)
                    mPopupWindow.dismiss();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // 初始化PopupWindow
            mPopupWindow = new PopupWindow(mPopRecyclerView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOnDismissListener(this);
        }
    }

    //显示PopupWindow
    private void showPopWindow() {
        // Anchors the popup 5 pixels below the field's bottom-left corner, then flips the arrow to
        // point up.
        mPopupWindow.showAsDropDown(this, 0, 5);
        showRiseDrawable();
    }

    //显示下面箭头
    private void showDropDrawable() {
        mDropDrawable = getResources().getDrawable(mDropDrawableResId);
        mDropDrawable.setBounds(0, 0, mDropDrawable.getIntrinsicWidth(), mDropDrawable.getIntrinsicHeight());
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                mDropDrawable,
                getCompoundDrawables()[3]);
        mDrawable = mDropDrawable;
    }

    //显示上面箭头
    private void showRiseDrawable() {
        mRiseDrawable = getResources().getDrawable(mRiseDrawableResID);
        mRiseDrawable.setBounds(0, 0, mRiseDrawable.getIntrinsicWidth(), mRiseDrawable.getIntrinsicHeight());
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                mRiseDrawable,
                getCompoundDrawables()[3]);
        mDrawable = mRiseDrawable;
    }

    /**
     * 设置适配器
     */
    public void setAdapter(BaseQuickAdapter adapter, List infos) {
        this.mAdapter = adapter;
        mPopRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mPopRecyclerView);
        // infos must not be null. If it is empty, the adapter keeps whatever data it already had.
        if (!infos.isEmpty())
            mAdapter.setNewData(infos);
    }
    public void setNewData(List infos) {
        // setAdapter must have run first, because mAdapter is used here. An empty list closes an
        // open popup instead of showing an empty one, and the old data is left in place.
        if (infos.isEmpty()){
            if (mPopupWindow!= null){
                mPopupWindow.dismiss();
            }
        }else {
            mAdapter.setNewData(infos);
        }
    }
    /**
     * 关闭系统默认键盘
     */
    private void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal of the popup, so the arrow always ends up pointing down again.
        showDropDrawable();
    }
}
