package com.unicom.baseui;

import android.view.View;
import android.widget.TextView;

/**
 * A fragment whose layout includes base_toolbar: the title shows getNewTitle(), back closes the
 * activity.
 */
public abstract class BaseToolbarFragment extends BaseFragment {
    private View toolbarRoot;

    @Override
    protected void initView(View contentView) {
        toolbarRoot = contentView;
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(getNewTitle());
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        };
        contentView.findViewById(R.id.iv_back).setOnClickListener(backListener);
        contentView.findViewById(R.id.tv_back).setOnClickListener(backListener);
    }

    public String getNewTitle() {
        return "";
    }

    /**
     * For a fragment shown as a tab, where there is nothing to go back to.
     */
    public void hideBack() {
        toolbarRoot.findViewById(R.id.iv_back).setVisibility(View.GONE);
        toolbarRoot.findViewById(R.id.tv_back).setVisibility(View.GONE);
    }
}
