/*
 * Screen where a user reports a river event: it gathers the river, an event type, a text
 * description, pictures from the inherited image grid and up to three short voice clips, then
 * posts the report as a form. Intent extras supply the coordinates, the river and the commit mode;
 * the mode picks the endpoint, the level parameter and whether the detail screen opens afterward.
 * Every network call passes this activity as the listener, so successResult and errorResult route
 * replies by matching the endpoint path. Recording is a start/stop toggle on mStartRecording,
 * shared by the dialog button and a 20-second timer whose task reaches the UI through
 * RecordHandler. When media must be uploaded first, submission resumes in report once an
 * UploadPicAndAudioEvent arrives on the main thread.
 */
package com.unicom.eventmodule.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.DateTimeUtils;
import com.unicom.basetool.StatusBarUtil;
import com.unicom.baseui.widget.GridSpacingItemDecoration;
import com.unicom.commonui.activity.ImgRecyclerGridActivity;
import com.unicom.commonui.adapter.RecordAudioRecyclerAdapter;
import com.unicom.commonui.model.RecordAudioBean;
import com.unicom.commonui.model.event.UploadPicAndAudioEvent;
import com.unicom.commonui.util.DateUtil;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.commonui.widget.CustomHeaderAndFooterPicker;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.R2;
import com.unicom.eventmodule.model.Event;
import com.unicom.eventmodule.model.EventTypeResp;
import com.unicom.eventmodule.model.NeighRiverResp;
import com.unicom.eventmodule.model.PatrolRiverPo;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//事件上报页面
public class EventReportActivity extends ImgRecyclerGridActivity implements GWResponseListener {

    /**
     * Request code sent with the storage and microphone permission request;
     * onRequestPermissionsResult only reacts to results carrying this code.
     */
    private static final int REQUEST_RECORD_AUDIO = 99;

    //自动签收or提交
    @BindView(R2.id.btn_fix_self)
    Button mBtnFixSelf;
    //处理
    @BindView(R2.id.btn_handler)
    Button mBtnHandler;
    /**
     * Read from the intent extras; sent as the category of the nearby-river lookup and as
     * water_body_type in the report.
     */
    int category;
    //所属河道
    @BindView(R2.id.tv_location)
    TextView tvLocation;
    //事件类型选择
    @BindView(R2.id.tv_select)
    TextView tvSelect;
    //问题描述
    @BindView(R2.id.et_info)
    EditText etInfo;
    //开始录音
    @BindView(R2.id.tv_btn_audio)
    TextView btnAudio;
    @BindView(R2.id.rv_audio_list)
    RecyclerView rvAudioList;

    /**
     * Latitude and longitude come from the intent; they feed the nearby-river search and the
     * report, where values of zero or below are replaced by fixed coordinates.
     */
    double mLatitude;

    double mLongitude;

    String reportTime;
    String riverName = "";

    //事件类型id，"0"表示尚未选择
    String type = "0";

    /**
     * Filled from the event-type response; the picker's chosen position indexes back into this
     * list, so the names shown must stay in the same order.
     */
    List<Event> typeList = new ArrayList<>();
    List<Event> subtypeList = new ArrayList<>();

    /**
     * Toggled after every onRecord call, so the next call does the opposite step; the dialog
     * button and the timeout handler both rely on this alternation.
     */
    private boolean mStartRecording = true; //是否开始录音
    private Chronometer mChronometerTime; //计时器
    long timeWhenPaused = 0;
    private String mFileName = null;
    private String mFilePath = null;
    private MediaRecorder mRecorder = null;
    private long mStartingTimeMillis = 0;
    private long mElapsedMillis = 0;
    private TimerTask mIncrementTimerTask = null;
    /**
     * One-shot timer for the 20-second limit; stopRecording cancels it so a manual stop is not
     * followed by a second, automatic one.
     */
    private Timer timer_timeLength;
    RecordAudioBean audioBean = null;
    private RecordAudioRecyclerAdapter audioAdapter;
    private MediaPlayer mMediaPlayer = null; //媒体播放器
    private boolean isPlaying = false;
    /**
     * Must be non-empty before commitEvent will submit; it is set from the intent or from the
     * river picker.
     */
    String waterBody; //事件对应的河道id
    private String logContent = "";
    private String themeString = "问题";
    /**
     * Set from the intent and then by the buttons: 0 and 1 come from the two buttons, and a value
     * of 3 from the intent is kept when the handler button is pressed; eventReport sends any value
     * other than 0 or 1 to the toRemind endpoint.
     */
    private int commitType = 0; //自动签收:0 处理：1

    /**
     * Rivers near the current position; each successful lookup replaces this list, and the river
     * picker maps the chosen position back into it.
     */
    private List<PatrolRiverPo> mList = new ArrayList<>();

    /**
     * Search radius string passed unchanged as the distance parameter of the nearby-river lookup.
     */
    private String DISTANCE = "4";
    /**
     * Recording dialog; kept as a field because RecordHandler dismisses it when the time limit is
     * reached.
     */
    Dialog dialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.event_activity_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate runs, so it is already in place while the base
        // class is created; report below is the bus subscriber that needs it.
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        initUi();
    }

    @Override
    public String getNewTitle() {
        return "事件上报";
    }

    public void initUi() {
        // With no extras, commitType stays 0, the coordinates stay 0.0 and waterBody stays null,
        // so the user is asked to pick a river.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            commitType = bundle.getInt("commitType");
            mLatitude = bundle.getDouble("latitude");
            mLongitude = bundle.getDouble("longitude");
            riverName = bundle.getString("riverName");
            waterBody = bundle.getString("water_body");
            category = bundle.getInt("category");
        }
        // Mode 3 hides the self-sign button, relabels the other button as submit, switches the
        // wording from 问题 to 事件 and discards any river passed in, so a river must always be picked
        // in this mode.
        if (commitType == 3) {
            mBtnFixSelf.setVisibility(View.GONE);
            mBtnHandler.setBackground(getResources().getDrawable(R.drawable.shape_corner90_soild_blue));
            mBtnHandler.setText("提交");
            themeString = "事件";
            tvLocation.setText("请选择所属河道");
            waterBody = null;
        } else if ("".equals(waterBody) || waterBody == null) {
            tvLocation.setText("请选择所属河道");
        } else {
            tvLocation.setText("" + riverName);
            tvLocation.setTextColor(getResources().getColor(R.color.text_blue));
        }

        // The hint and prompt are built after themeString is settled above, so mode 3 shows 事件 and
        // the other modes show 问题.
        etInfo.setHint(String.format("请输入%s内容", themeString));
        tvSelect.setText(String.format("请选择%s类型", themeString));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvAudioList.setLayoutManager(layoutManager);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        rvAudioList.addItemDecoration(new GridSpacingItemDecoration(1, 50, false));

        audioAdapter = new RecordAudioRecyclerAdapter(true);

        rvAudioList.setAdapter(audioAdapter);
        audioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // audioList is the inherited list of recorded clips that backs this adapter, so
                // the clicked position indexes it directly.
                RecordAudioBean item = audioList.get(position);

                //播放录音
                onPlay(item, isPlaying);
                // Flipped on every tap; stopPlaying flips it again when a clip finishes.
                isPlaying = !isPlaying;
            }
        });
        audioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ib_delete) {
                    //清除数组中的音频和adapter中的音频信息
                    audioList.remove(position);
                    // Removing from audioList also frees a slot for recording, because the record
                    // button compares audioList.size() with 3.
                    audioAdapter.setNewData(audioList);
                }
            }
        });

        // When offline, the event types are not fetched here; onAnimator fetches them again when
        // the type field is tapped and the list is empty.
        if (!CommonUtils.isNetworkEnable(getContext())) {
            showToast("当前网络不可用,请检查网络配置!");
            return;
        }
        showLoadDialog();
        // Type id "0" asks for the top-level type list; the reply is stored in typeList by
        // successResult.
        getEventType("0");
    }

    @Override
    public boolean isShowAlbum() {
        return true;
    }

    //Button的点击监听
    @OnClick({R2.id.tv_location, R2.id.tv_select, R2.id.tv_btn_audio, R2.id.btn_handler, R2.id.btn_fix_self, R2.id.main_ll})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_fix_self) {//自动签收/提交
            // The self-sign button always forces mode 0, which makes successResult open the detail
            // screen after a successful report.
            commitType = 0;
            commitEvent();
        } else if (viewId == R.id.btn_handler) {//处理
            // Mode 3 from the intent is kept; any other mode becomes 1, the plain handling
            // endpoint.
            if (commitType != 3) {
                commitType = 1;
            }
            commitEvent();
        } else if (viewId == R.id.tv_location) {//选择所属河道
            if (!CommonUtils.isNetworkEnable(getContext())) {
                showToast("当前网络不可用,请检查网络配置!");
                return;
            }
            showLoadDialog();
            // Coordinates are sent as strings; the reply opens the river picker in successResult
            // or shows a toast when no river is found.
            findNeighRiver(category, DISTANCE, "" + mLatitude, "" + mLongitude);
        } else if (viewId == R.id.tv_select) {//选择事件类型
            onAnimator();
        } else if (viewId == R.id.tv_btn_audio) {

            //audioList --- 为已录音的list
            //当已录音的list大于等于3个，不允许继续录音，提示最多能存3条
            if (audioList.size() < 3) {
                //检查是否插有sd卡
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    showToast("SD卡不存在，请插入SD卡！");
                    return;
                }

                // Both storage and microphone must be granted; the recording dialog opens only in
                // that case, and after a grant the user has to tap the record button again,
                // because onRequestPermissionsResult opens nothing.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    //具备以上两个权限后弹出录音框
                    showDialog();
                } else {
                    //提示用户开启权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                }
            } else {
                showToast("最多只能上传3条语音信息!");
            }
        } else if (viewId == R.id.main_ll) {
            hideSoftKeyboard();
        }
    }

    /**
     * 提交事件的方法
     */
    private void commitEvent() {
        // Checks run in a fixed order: network, river, type, then pictures, and each failing check
        // shows its own toast and stops the submission.
        if (!CommonUtils.isNetworkEnable(getContext())) {
            showToast("当前网络不可用,请检查网络配置!");
            return;
        }
        if ("".equals(waterBody) || waterBody == null) {
            tvLocation.setTextColor(getResources().getColor(R.color.text_red));
            showToast("请先选择所属河道!");
            return;
        } else if ("0".equals(type)) {
            showToast(String.format("请先选择%s类型再提交！", themeString));
            tvSelect.setTextColor(getResources().getColor(R.color.text_red));
            return;
        }

        logContent = etInfo.getText().toString();
        reportTime = DateTimeUtils.getNow();
        // A list of size one counts as having no picture, so at least two entries are needed to go
        // on; for example, one chosen photo gives a size of 2.
        if (imgUris.size() - 1 == 0) {
            showToast("请上传图片");
            return;
        }
        // The loading dialog stays up until successResult or errorResult handles the report
        // endpoint.
        showLoadDialog();
        if (imgUris.size() - 1 == 0 && audioList.size() == 0) {
            //无照片、无音频，直接上报
            eventReport(mLongitude, mLatitude, logContent, "", "", waterBody, category, type);
        } else if (imgUris.size() - 1 == 0 && audioList.size() > 0) {
            //无照片、有音频
            //音频上传
            fileUploadUtil.reset();
            // Audio-only upload; the uploaded result is expected back as an
            // UploadPicAndAudioEvent, which report turns into the final request.
            fileUploadUtil.upLoadAudio(this, audioList);
        } else {
            //照片上传
            uploadImgs();
        }
    }

    public void onRiverAnimator() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Names are built in the same order as mList, so the picked position identifies the river
        // directly.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            names.add(mList.get(i).getName());
        }
        CustomHeaderAndFooterPicker picker = new CustomHeaderAndFooterPicker(this, names);
        picker.setOffset(3);
        picker.setGravity(Gravity.CENTER);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                tvLocation.setText("" + option);
                // The river id is stored as a string, and riverName is updated along with it so
                // label and id stay in step.
                waterBody = mList.get(position).getId() + "";
                if (waterBody != null && !"".equals(waterBody)) {
                    tvLocation.setTextColor(getResources().getColor(R.color.text_blue));
                }
                riverName = mList.get(position).getName();
            }
        });
        picker.show();
    }

    public void onAnimator() {
        // An empty or null list triggers a new fetch instead of opening an empty picker; the user
        // has to tap again once the types have arrived.
        if (typeList == null || typeList.size() == 0) {
            showToast("获取问题列表失败，请重新尝试");
            getEventType("0");
            return;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            names.add(typeList.get(i).getName());
        }
        CustomHeaderAndFooterPicker picker = new CustomHeaderAndFooterPicker(this, names);
        picker.setOffset(3);
        // The picker opens with the third entry highlighted; the type is only set when the user
        // confirms a choice.
        picker.setSelectedIndex(2);
        picker.setGravity(Gravity.CENTER);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // type leaves "0" here, which is what lets commitEvent pass its type check.
                type = typeList.get(position).getId();
                tvSelect.setText("" + option);
                tvSelect.setTextColor(getResources().getColor(R.color.text_blue));
            }
        });
        picker.show();
    }

    public void onSubAnimator() {
        if (subtypeList == null || subtypeList.size() == 0) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < subtypeList.size(); i++) {
            names.add(subtypeList.get(i).getName());
        }
        CustomHeaderAndFooterPicker picker = new CustomHeaderAndFooterPicker(this, names);
        picker.setOffset(3);
        picker.setSelectedIndex(0);
        picker.setGravity(Gravity.CENTER);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                tvSelect.setText("" + option);
                type = subtypeList.get(position).getId();
                // Ids "0" to "6" update the label and type but keep the text colour unchanged;
                // every other id turns the label blue.
                if (!("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type) || "5".equals(type) || "6".equals(type))) {
                    tvSelect.setTextColor(getResources().getColor(R.color.text_blue));
                }
            }
        });
        picker.show();
    }

    public void eventReport(double longitude, double latitude, String logContent, String logPic, String logAudio, String water_body, int water_body_type, String type) {
        // Double.MIN_VALUE is the smallest positive double, so this test catches zero and negative
        // coordinates; for example, a latitude of 0.0 from missing extras makes both values fall
        // back to the fixed pair.
        if (longitude <= Double.MIN_VALUE || latitude <= Double.MIN_VALUE) {
            longitude = 119.649506;
            latitude = 29.089524;
        }

        String url;
        Map<String, String> params = new HashMap<>();
        params.put("longitude", longitude + "");
        params.put("latitude", latitude + "");
        params.put("content", logContent);
        params.put("photoFiles", logPic);
        params.put("audioFiles", logAudio);
        // The report time is read when the request is built, not taken from the reportTime field
        // set in commitEvent.
        params.put("report_time", DateUtil.GetNowDate("yyyy-MM-dd HH:mm:ss"));
        params.put("report_man", "");
        params.put("resource", "1");//默认是1，app上报
        params.put("type", type);
        params.put("water_body", water_body);
        params.put("water_body_type", water_body_type + "");
        // Mode 0 posts to toSelf with level 1, mode 1 to the base report path with level 2, and
        // any other mode, such as 3, to toRemind with level 2.
        if (commitType == 0) { //自动签收添加level参数
            url = "apievent/report/app/toSelf";
            params.put("level", "1");
        } else if (commitType == 1) { //处理
            url = "apievent/report/app";
            params.put("level", "2");
        } else {
            url = "apievent/report/app/toRemind";
            params.put("level", "2");
        }
        // The response is parsed as Long, the new event id, which successResult uses for the
        // detail screen in mode 0.
        NetworkServiceUtil.getInstance().getApiService().commonPostForm(this, params, Long.class, url);
    }

    public void getEventType(String type) {
        String url = "apievent/app/type";
        Map<String, String> params = new HashMap<>();
        // The type id is sent as typeId; only "0" is requested anywhere in this class.
        params.put("typeId", "" + type);
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, EventTypeResp.EventTypeData.class, url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Check if RECORD_AUDIO has been granted
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // The permissions were requested in the order storage, then microphone, so index 0 and
            // index 1 follow that order.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                // 权限已授予，无需额外处理
            }
        }
    }

    private void onPlay(RecordAudioBean item, boolean isPlaying) {
        //如果播放器正在播放则停止播放后重新开始播放
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;

        }
        startPlaying(item);
    }

    /**
     * 开始播放
     */
    private void startPlaying(RecordAudioBean item) {
        mMediaPlayer = new MediaPlayer();

        try {
            // prepare() is synchronous, so an unreadable path fails right here with IOException.
            mMediaPlayer.setDataSource(item.getFilePath());
            mMediaPlayer.prepare();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                //准备完成后开始播放
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
        } catch (IOException e) {
            Log.e("TAG", "prepare() failed");
            // On failure the player is released and the field cleared, so a later tap builds a
            // fresh player.
            mMediaPlayer.release();
            mMediaPlayer = null;
            showToast("播放失败");
            return;
        }
        //监听播放器播放完成
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
        // The screen stays on while a clip plays; stopPlaying removes the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    }

    private void stopPlaying() {
        mMediaPlayer.stop();
        mMediaPlayer.reset();//重新设置播放器，重置为刚刚创建的状态
        mMediaPlayer.release();//播放完成，结束绑定，释放资源
        mMediaPlayer = null;//必须将mPlayer设为空，否则代码不健壮
        isPlaying = !isPlaying;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    // dialog
    private void showDialog() {
        // 录音界面
        final View view = getLayoutInflater().inflate(R.layout.record_audio_layout, null);
        dialog = new Dialog(this, R.style.halfTransparent);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        StatusBarUtil.setTranslucent(this);
        mChronometerTime = (Chronometer) view.findViewById(R.id.tv_time);
        final ImageButton ib_ok = (ImageButton) view.findViewById(R.id.btn_ok);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // The y offset is the full display height, which pushes the dialog toward the bottom edge.
        lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        // Dismissing by an outside touch or back does not call onRecord; only the OK button and
        // the timeout stop a recording.
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.show();

        // The OK button only ever stops: recording has already begun when the dialog opened, so
        // this click toggles mStartRecording back and closes the dialog.
        ib_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecord(mStartRecording);
                mStartRecording = !mStartRecording;
                dialog.dismiss();
            }
        });

        // Recording starts as soon as the dialog is shown, with no separate start button.
        onRecord(mStartRecording);
        mStartRecording = !mStartRecording;
    }

    private void onRecord(boolean start) {
        if (start) {
            Toast.makeText(getContext(), "开始录音...", Toast.LENGTH_SHORT).show();
            //创建文件夹
            File sampleDir = new File(Environment.getExternalStorageDirectory() + "/unicom");
            if (!sampleDir.exists()) {
                sampleDir.mkdir();
            }
            // Resetting the base to the current elapsedRealtime makes the chronometer count from
            // 00:00.
            mChronometerTime.setBase(SystemClock.elapsedRealtime());//计时器清零
            mChronometerTime.start();
            startRecording();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            //录音时间限制为20秒
            timer_timeLength = new Timer();
            // 20 000 ms after the start, EndTimerThread fires once and the handler stops the
            // recording through the same toggle the OK button uses.
            timer_timeLength.schedule(new EndTimerThread(), 20 * 1000);
        } else {
            // The stop branch freezes the chronometer and removes the keep-screen-on flag that the
            // start branch added.
            mChronometerTime.stop();
            timeWhenPaused = 0;
            Toast.makeText(getContext(), "录音结束...", Toast.LENGTH_SHORT).show();
            stopRecording();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void startRecording() {
        // The output path has to be chosen before setOutputFile, and MediaRecorder needs source,
        // format, file and encoder set in this order before prepare.
        setFileNameAndPath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Mono AAC in an MPEG-4 container at 44100 Hz and 192000 bit/s.
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioSamplingRate(44100);
        mRecorder.setAudioEncodingBitRate(192000);

        try {
            mRecorder.prepare();
            mRecorder.start();
            // The start time is captured only after start succeeds; stopRecording subtracts it to
            // get the clip length.
            mStartingTimeMillis = System.currentTimeMillis();//录音开始的时间
        } catch (IOException e) {
            Log.e("TAG", "prepare() failed");
            // A recorder that never started cannot be stopped; stopRecording then keeps no clip.
            mRecorder.release();
            mRecorder = null;
            showToast("录音失败");
        }
    }

    //利用时间戳生成文件路径
    public void setFileNameAndPath() {
        File f;

        // Names come from the current millisecond; if a file with that name already exists, the
        // loop builds a new one, giving a path of the form <external
        // storage>/unicom/autoship_<millis>.mp3.
        do {
            mFileName = "autoship_"
                    + (System.currentTimeMillis()) + ".mp3";
            mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            mFilePath += ("/unicom/" + mFileName);

            f = new File(mFilePath);
        } while (f.exists() && !f.isDirectory());
    }

    public void stopRecording() {
        // A null recorder means startRecording failed or nothing is recording, so only the pending
        // timeout is cancelled.
        if (mRecorder == null) {
            timer_timeLength.cancel();
            return;
        }
        mRecorder.stop();
        // Clip length is wall-clock time since start; for example, starting at 1000 ms and
        // stopping at 13500 ms gives 12500 ms.
        mElapsedMillis = (System.currentTimeMillis() - mStartingTimeMillis);

        mRecorder.release();

        // Only the latest clip's path and length are kept in this preference file; each stop
        // overwrites the previous values.
        SharedPreferences sp = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
        sp.edit().putString("audio_path", mFilePath).putLong("elpased", mElapsedMillis).apply();
        audioBean = new RecordAudioBean();
        audioBean.setFilePath(mFilePath);
        audioBean.setName(mFileName);
        audioBean.setTime(mElapsedMillis);
        // The new clip joins audioList, which drives the list view, the three-clip limit and the
        // upload in commitEvent.
        audioList.add(audioBean);
        audioAdapter.setNewData(audioList);
        if (mIncrementTimerTask != null) {
            mIncrementTimerTask.cancel();
            mIncrementTimerTask = null;
        }
        if (null != timer_timeLength) {
            timer_timeLength.cancel();
        }


        // Clearing the field marks that no recording is active, so a repeated stop takes the null
        // branch above.
        mRecorder = null;
    }

    /**
     * Created in a field initializer, so it is bound to the main thread's looper and its
     * handleMessage can touch views and the dialog.
     */
    private RecordHandler handler = new RecordHandler();
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void report(UploadPicAndAudioEvent event) {
        // Called after the media upload step; it reuses the coordinates, description, river,
        // category and type saved when commitEvent ran, adding the uploaded picture and audio
        // strings.
        eventReport(mLongitude, mLatitude, logContent, event.logPic, event.logAudio, waterBody, category, type);
    }

    public void findNeighRiver(int categorys, String distance, String latitude, String longitude) {
        String url;
        Map<String, String> params = new HashMap<>();
        // All values go out as strings; the reply class is NeighRiverData and is handled under the
        // same path in successResult.
        params.put("category", "" + categorys);
        params.put("distance", "" + distance);
        params.put("latitude", "" + latitude);
        params.put("longitude", "" + longitude);
        url = "apipatrol/patrolRiver/findNeighRiverOnEvent";
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, NeighRiverResp.NeighRiverData.class, url);
    }

    @Override
    public void successResult(Serializable serializable, String apiPath, int resultCode, int requestCode) {
        // Replies are told apart by endpoint path, and each branch is tested on its own, so every
        // path must match one of these strings exactly.
        if (apiPath.equals("apipatrol/patrolRiver/findNeighRiverOnEvent")) {
            hideLoadDialog();
            NeighRiverResp.NeighRiverData data = (NeighRiverResp.NeighRiverData) serializable;
            // The list is reset first, so a reply with no data shows the empty toast instead of
            // reopening rivers from an earlier search.
            mList = new ArrayList<>();
            if (null != data && data.getList() != null) {
                mList = data.getList();
            }

            if (mList.size() > 0) {
                onRiverAnimator();
            } else {
                showToast("当前未获取到数据~");
            }
        }

        if (apiPath.equals("apievent/report/app/toSelf") || apiPath.equals("apievent/report/app") || apiPath.equals("apievent/report/app/toRemind")) {
            // Only mode 0 opens the detail screen, passing the returned id as a string; every mode
            // closes this screen after a successful report.
            if (commitType == 0) {
                Long eventId = (Long) serializable;
                //跳转详情页
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + eventId);
                bundle.putBoolean("outTime", false);
                intent.putExtras(bundle);
                intent.setClass(getContext(), EventDetailActivity.class);
                startActivity(intent);
            }
            finish();
            hideLoadDialog();
        }
        if (apiPath.equals("apievent/app/type")) {
            hideLoadDialog();
            EventTypeResp.EventTypeData data = (EventTypeResp.EventTypeData)serializable;
            // The type list is replaced as it arrives; onAnimator treats a null or empty list as a
            // reason to fetch again.
            typeList = data.getList();
        }
    }

    @Override
    public void errorResult(Serializable serializable, String apiPath, int requestCode, int errorCode, String message) {
        // Each failure hides the loading dialog for its own endpoint and shows the server message,
        // with a retry hint for the two lookups.
        if (apiPath.equals("apipatrol/patrolRiver/findNeighRiverOnEvent")) {
            hideLoadDialog();
            GToast.getInsance().show(message + "获取河道失败，请重新尝试");
        }
        if (apiPath.equals("apievent/report/app/toSelf") || apiPath.equals("apievent/report/app") || apiPath.equals("apievent/report/app/toRemind")) {
            GToast.getInsance().show("" + message);
            hideLoadDialog();
        }
        if (apiPath.equals("apievent/app/type")) {
            hideLoadDialog();
            GToast.getInsance().show(message + "获取问题类型失败，请重新尝试");
        }
    }

    class RecordHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // 291 is the message EndTimerThread sends; handling it repeats the OK button's steps
            // so the recording stops and the dialog closes.
            if (msg.what == 291) {
                onRecord(mStartRecording);
                mStartRecording = !mStartRecording;
                dialog.dismiss();
                Toast.makeText(getContext(), "录制音频由于已超过最长时间20s，自动停止！", Toast.LENGTH_SHORT).show();

            }
        }
    }


    /**
     * Runs on the Timer's background thread, so it cannot touch views; it only posts a message to
     * the main-thread handler and cancels itself, since the task is needed only once.
     */
    class EndTimerThread extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(291);
            cancel();
        }
    }
}
