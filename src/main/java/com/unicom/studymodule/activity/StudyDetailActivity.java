/*
 * Shows one study item as a web page in a Tencent X5 WebView. onCreate reads the item id and read
 * flag from the intent extras and builds the gateway URL prefix before calling super.onCreate.
 * initView then sets up the progress bar and WebView and loads prefix + id with isRead,
 * isOnlineTest and the network token as query parameters. Back presses go to TBSWebViewUtil, and
 * finishing posts StudyRecyclerRefreshEvent so the study list reloads.
 */
package com.unicom.studymodule.activity;

import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.unicom.basetool.AppUtils;
import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.network.NetworkGlobal;
import com.unicom.network.utils.RetrofitUtil;
import com.unicom.studymodule.R;
import com.unicom.studymodule.R2;
import com.unicom.studymodule.module.event.StudyRecyclerRefreshEvent;
import com.unicom.tbswebview.TBSWebViewUtil;

import org.greenrobot.eventbus.EventBus;

public class StudyDetailActivity extends BaseToolbarActivity {
    @BindView(R2.id.mWebView)
    WebView mWebView;
    private boolean isRead;
    private int isReadInt;
    private Long studyId;
    private int isOnlineTest;
    private String prefix;
    private ProgressBar mPageLoadingProgressBar = null;

    @Override
    public void back() {
        TBSWebViewUtil.onBackPressed(this, mWebView);
    }

    @Override
    public void onBackPressed() {
        TBSWebViewUtil.onBackPressed(this, mWebView);
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.studymodule_activity_study_detail;
    }

    @Override
    public String getNewTitle() {
        return "学习内容";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isOnlineTest = AppUtils.isOnlineTest;
        init();
        super.initView(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);    //黑色背景设置透明
        Bundle extras = getIntent().getExtras();
        // Intent extras are required; a missing bundle fails here. A missing id defaults to 0 and
        // a missing read flag defaults to true.
        studyId = extras.getLong("id", 0);
        isRead = extras.getBoolean("isRead", true);
        // The page expects the read flag as 1 or 0 in the query string.
        isReadInt = isRead ? 1 : 0;
        // The page lives on the gateway: the base-URL setting, which may lack its trailing slash.
        String base = RetrofitUtil.BASE_URL.endsWith("/") ? RetrofitUtil.BASE_URL : RetrofitUtil.BASE_URL + "/";
        // On HTTPS the study page sits under an extra "jh/" path segment.
        if (AppUtils.isHttps) {
            prefix = base + "jh/riverZq/studyDetail/";
        } else {
            prefix = base + "riverZq/studyDetail/";
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // The refresh event is posted on every finish, including back navigation, before the
        // activity closes.
        EventBus.getDefault().post(new StudyRecyclerRefreshEvent());
        super.finish();
    }

    // 初始化
    private void init() {
        initProgressBar();
        TBSWebViewUtil.initWebView(this, mWebView, mPageLoadingProgressBar);
        // For id 42, read, and isOnlineTest 0, the suffix is "42?isRead=1&isOnlineTest=0&atoken="
        // followed by the current token.
        String param = studyId + "?isRead=" + isReadInt + "&isOnlineTest=" + isOnlineTest + "&atoken=" + NetworkGlobal.token;
        mWebView.loadUrl(prefix + param);

    }

    //加载进度条
    private void initProgressBar() {
        mPageLoadingProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));
    }
}
