/*
 * Fills the shared toolbar when the screen is built. The title comes from getNewTitle, both back
 * views call back(), and tv_right calls rightClick(). Subclasses override those methods rather
 * than wiring the views. Subclasses that override initView must call super to get this wiring.
 */
package com.unicom.baseui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.unicom.basetool.CommonUtils;

/**
 * A screen whose layout includes base_toolbar: back (iv_back, tv_back), title (tv_title) and a
 * right-hand text button (tv_right, hidden until showRightTV).
 */
public abstract class BaseToolbarActivity extends BaseTopActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // A layout without tv_title is allowed and simply shows no title.
        if (tvTitle != null) {
            tvTitle.setText(getNewTitle());
        }
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        };
        setClickListener(R.id.iv_back, backListener);
        setClickListener(R.id.tv_back, backListener);
        setClickListener(R.id.tv_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightClick();
            }
        });
    }

    private void setClickListener(int id, View.OnClickListener listener) {
        // Views missing from the layout are skipped.
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public String getNewTitle() {
        return "";
    }

    public void back() {
        // Closes only this activity.
        finish();
    }

    /**
     * Click on tv_right; subclasses submit here.
     */
    public void rightClick() {
    }

    public void showRightTV() {
        // Unlike the setup above, there is no null check, so the layout must contain tv_right.
        findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
    }

    public void hideSoftKeyboard() {
        CommonUtils.hideSoftInput(this);
    }
}
