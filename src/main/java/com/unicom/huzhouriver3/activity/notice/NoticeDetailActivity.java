/*
 * Loads one notice as soon as the view is built and fills four bound text views from the reply. A
 * loading dialog covers the single request: it is shown just before the call and hidden first
 * thing in both the success and error callbacks. No other state is kept, so each opening of the
 * screen sends a fresh request.
 */
package com.unicom.huzhouriver3.activity.notice;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.model.notice.NoticeDetail;
import com.unicom.huzhouriver3.network.ApiPath;
import com.unicom.network.open.listener.GWResponseListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One notice of the inbox, by the "id" extra (a push with action 1 opens it).
 */
public class NoticeDetailActivity extends BaseToolbarActivity implements GWResponseListener {
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_sender)
    TextView tvNoticeSender;
    @BindView(R.id.tv_notice_time)
    TextView tvNoticeTime;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;

    @Override
    protected int getLayoutResID() {
        return R.layout.notice_detail_activity;
    }

    @Override
    public String getNewTitle() {
        return "通知详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Map<String, String> params = new HashMap<>();
        // The id goes through as the string extra itself. If the extra is absent, the map holds
        // null for "id".
        params.put("id", getIntent().getStringExtra("id"));
        showLoadDialog();
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, NoticeDetail.class, ApiPath.GET_NOTICE_DETAIL);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        hideLoadDialog();
        NoticeDetail notice = (NoticeDetail) result;
        // A null reply leaves all four views empty. The dialog has already been hidden, so no
        // spinner stays on screen.
        if (notice != null) {
            tvNoticeTitle.setText(notice.getTitle());
            tvNoticeSender.setText(notice.getSender());
            tvNoticeTime.setText(notice.getCreateTime());
            tvNoticeContent.setText(notice.getContent());
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        hideLoadDialog();
        // Appending "" shows the text "null" when the error message is null.
        showToast(msg + "");
    }
}
