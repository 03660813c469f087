/*
 * Collects a patrol log for one water body and sends it to the gateway as a form post. On submit
 * it first needs a network. It then uploads pictures when imgUris holds more than one entry,
 * otherwise voice clips if there are any, and the UploadPicAndAudioEvent received on the event bus
 * supplies the stored references for the post; with neither, the post goes out at once with empty
 * values. Voice clips are recorded here with MediaRecorder into the cache directory, at most
 * three, and kept in the inherited audioList that the adapter shows. The gateway's answer closes
 * the screen on success or shows the message on failure.
 */
package com.unicom.riverpatrol.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.CommonUtils;
import com.unicom.commonui.activity.ImgRecyclerGridActivity;
import com.unicom.commonui.adapter.RecordAudioRecyclerAdapter;
import com.unicom.commonui.model.RecordAudioBean;
import com.unicom.commonui.model.event.UploadPicAndAudioEvent;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.riverpatrol.R;
import com.unicom.riverpatrol.model.PatrolTrackResp;
import com.unicom.riverpatrol.network.PatrolApiPath;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡查日志上报 (extras riverName, id = the water body's id, category, logId = the patrol track's id
 * or ""): what LogDetailActivity shows, collected. The check groups are sent as comma-joined codes
 * (code n is the n-th box of the group, 1 normal); pictures and voice clips are uploaded first.
 */
public class LogReportActivity extends ImgRecyclerGridActivity implements GWResponseListener {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.btn_audio)
    Button btnAudio;
    @BindView(R.id.recyclerView)
    RecyclerView rvAudio;

    /**
     * Each group's order fixes its codes: the box at index i is sent as i + 1, so the first box,
     * the normal one, is code 1, and reordering these arrays changes what the server receives.
     */
    private static final int[] WATER_QUALITY = {R.id.cb_water_body_normal, R.id.cb_water_body_floating_garbage,
            R.id.cb_water_body_siltation, R.id.cb_water_body_obstacle, R.id.cb_water_body_smell_or_color,
            R.id.cb_water_body_refuse_water_grass};
    private static final int[] ACTIVITY = {R.id.cb_wading_activities_normal, R.id.cb_wading_activities_encroachment_waters,
            R.id.cb_wading_activities_solid_waste, R.id.cb_wading_activities_sand_mining,
            R.id.cb_wading_activities_electric_poisonous_fish, R.id.cb_wading_activities_garbage_accumulation};
    private static final int[] BUILDING = {R.id.cb_hydraulic_structure_normal,
            R.id.cb_hydraulic_structure_dykes_sluice_facilities_disorder, R.id.cb_hydraulic_structure_damage_cracking,
            R.id.cb_hydraulic_structure_illegal_building, R.id.cb_hydraulic_structure_incomplete_bank,
            R.id.cb_hydraulic_structure_outfall};
    private static final int[] OTHER = {R.id.cb_others_normal, R.id.cb_others_sign_damaged, R.id.cb_others_sign_missing,
            R.id.cb_others_sign_update, R.id.cb_others_enterprise_pollution_abnormality,
            R.id.cb_others_livestock_farm_abnormality, R.id.cb_others_abnormal_sewage};

    /**
     * Values from the launching intent, sent in postLog.
     */
    private String riverName;
    private String id;
    private int category;
    private String logId;
    private RecordAudioRecyclerAdapter audioAdapter;
    /**
     * Non-null exactly while a recording runs; onViewClicked uses it to choose between stopping
     * and starting.
     */
    private MediaRecorder mRecorder;
    /**
     * Output path of the current recording, used again by stopRecording for the clip's path and
     * name.
     */
    private String mFilePath;
    /**
     * Wall-clock time of the current recording's start, set only once start succeeded; the clip
     * length is measured from it.
     */
    private long mStartingTimeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launching intent must carry extras or this throws; riverName, id and logId are null
        // when missing, and category falls back to 0.
        Bundle extras = getIntent().getExtras();
        riverName = extras.getString("riverName");
        id = extras.getString("id");
        category = extras.getInt("category");
        logId = extras.getString("logId");
        // The extras and the bus flag are set before super.onCreate, so they are in place if the
        // base class builds the view there (initView reads riverName) or registers for the event
        // bus that report depends on.
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.riverpatrol_log_report_activity;
    }

    @Override
    public String getNewTitle() {
        return "巡查日志";
    }

    @Override
    public boolean isShowAlbum() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvLocation.setText(riverName);
        rvAudio.setLayoutManager(new LinearLayoutManager(this));
        audioAdapter = new RecordAudioRecyclerAdapter(true);
        audioAdapter.bindToRecyclerView(rvAudio);
        // The adapter shows audioList itself, so clips are added or removed there and followed by
        // notifyDataSetChanged to refresh the rows.
        audioAdapter.setNewData(audioList);
        audioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child tap on a clip row drops that clip from the upload list; its file stays
                // in the cache directory.
                audioList.remove(position);
                audioAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.btn_audio, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_submit) {
            commit();
        } else if (mRecorder != null) {
            stopRecording();
        } else if (audioList.size() >= 3) {
            showToast("最多只能上传3条语音信息!");
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        } else {
            startRecording();
        }
    }

    private void startRecording() {
        // Named after the current millisecond time, so each clip gets its own file in the cache
        // directory.
        mFilePath = new File(getCacheDir(), "audio_" + System.currentTimeMillis() + ".mp3").getAbsolutePath();
        mRecorder = new MediaRecorder();
        // MediaRecorder needs the source, then the output format, then the output file and
        // encoder, all before prepare; another order makes the setters throw
        // IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            mRecorder.release();
            mRecorder = null;
            showToast("录音失败");
            return;
        }
        // Timing starts only after start() returned, and the label switches to the stop wording.
        mStartingTimeMillis = System.currentTimeMillis();
        btnAudio.setText("结束录音");
    }

    private void stopRecording() {
        // The recorder is released and cleared before the clip is listed, which puts the button
        // back in start mode.
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
        RecordAudioBean bean = new RecordAudioBean();
        bean.setFilePath(mFilePath);
        bean.setName(new File(mFilePath).getName());
        // Length in milliseconds: started at 10,000 and stopped at 14,500 gives 4,500.
        bean.setTime(System.currentTimeMillis() - mStartingTimeMillis);
        audioList.add(bean);
        audioAdapter.notifyDataSetChanged();
        btnAudio.setText("开始录音");
    }

    private void commit() {
        // Checked before the loading dialog appears, so an offline submit leaves the screen as it
        // was.
        if (!CommonUtils.isNetworkEnable(this)) {
            showToast("当前网络不可用，请检查网络配置！");
            return;
        }
        showLoadDialog();
        // Pictures go first when imgUris has more than one entry, voice clips alone only
        // otherwise, and with neither the log posts at once with empty picture and audio values.
        if (imgUris.size() > 1) {
            uploadImgs();
        } else if (!audioList.isEmpty()) {
            // The shared upload helper is reset before the audio-only upload starts.
            fileUploadUtil.reset();
            fileUploadUtil.upLoadAudio(this, audioList);
        } else {
            postLog("", "");
        }
    }

    /**
     * Runs on the main thread when the uploads report back and posts the log with the returned
     * picture and audio references.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void report(UploadPicAndAudioEvent event) {
        postLog(event.logPic, event.logAudio);
    }

    /**
     * The codes of a group's checked boxes, comma-joined; none checked counts as normal.
     */
    private String codes(int[] group) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < group.length; i++) {
            if (((CheckBox) findViewById(group[i])).isChecked()) {
                // Codes are 1-based indexes within the group: with the second and fourth
                // water-body boxes checked this builds "2,4".
                sb.append(sb.length() > 0 ? "," : "").append(i + 1);
            }
        }
        // An empty result becomes "1", the normal code, so no group is ever sent empty.
        return sb.length() > 0 ? sb.toString() : "1";
    }

    private void postLog(String logPic, String logAudio) {
        Map<String, String> params = new HashMap<>();
        params.put("riverId", "" + id);
        params.put("riverName", "" + riverName);
        params.put("category", "" + category);
        // A null or empty logId is sent as an empty trackDetailId.
        params.put("trackDetailId", TextUtils.isEmpty(logId) ? "" : logId);
        params.put("waterQuality", codes(WATER_QUALITY));
        params.put("activity", codes(ACTIVITY));
        params.put("building", codes(BUILDING));
        params.put("other", codes(OTHER));
        // The typed text is sent as it stands, possibly empty.
        params.put("logContent", etInfo.getText().toString());
        params.put("logPic", logPic);
        params.put("logAudio", logAudio);
        // Form post whose reply is decoded as PatrolTrackData; this activity receives both
        // outcomes as the listener.
        NetworkServiceUtil.getInstance().getApiService().commonPostForm(this, params,
                PatrolTrackResp.PatrolTrackData.class, PatrolApiPath.POST_PATROL_LOG);
    }

    @Override
    public void successResult(Serializable serializable, String apiPath, int resultcode, int requestCode) {
        // Success drops the dialog and closes the screen; the reply body is not read.
        hideLoadDialog();
        showToast("日志提交成功");
        finish();
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Failure keeps the screen and its inputs, so the user can submit again.
        hideLoadDialog();
        showToast("" + msg);
    }
}
