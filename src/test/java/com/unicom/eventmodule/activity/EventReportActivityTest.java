package com.unicom.eventmodule.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.commonui.model.RecordAudioBean;
import com.unicom.eventmodule.GatewayReplies;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.Screens;
import com.unicom.host.TestGateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import okhttp3.HttpUrl;

import static com.unicom.eventmodule.Screens.addPicture;
import static com.unicom.eventmodule.Screens.click;
import static com.unicom.eventmodule.Screens.confirmPicker;
import static com.unicom.eventmodule.Screens.extras;
import static com.unicom.eventmodule.Screens.open;
import static com.unicom.eventmodule.Screens.started;
import static com.unicom.eventmodule.Screens.text;
import static com.unicom.eventmodule.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventReportActivityTest {
    private static final String TYPES = "{\"list\":[{\"id\":\"0\",\"name\":\"请选择\"},{\"id\":\"1\",\"name\":\"河面漂浮物\"},{\"id\":\"2\",\"name\":\"排污\"}]}";

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    private static EventReportActivity openReport(GatewayReplies replies, int commitType) throws Exception {
        EventReportActivity activity = open(EventReportActivity.class, extras("commitType", commitType, "latitude", 30.8,
                "longitude", 120.1, "riverName", "西苕溪", "water_body", "11", "category", 0));
        TestGateway.idleUntil(() -> replies.count("apievent/app/type") == 1);
        return activity;
    }

    @Test
    public void selfSignOffReportSendsPictureVoiceAndRiverThenOpensTheDetail() throws Exception {
        GatewayReplies replies = GatewayReplies.start().on("apievent/app/type", TYPES).on("apievent/report/app/toSelf", "5");
        EventReportActivity activity = openReport(replies, 0);
        assertEquals("西苕溪", text(activity, R.id.tv_location));
        click(activity, R.id.tv_select);
        confirmPicker();
        assertEquals("排污", text(activity, R.id.tv_select));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        click(activity, R.id.tv_btn_audio);
        activity.dialog.findViewById(R.id.btn_ok).performClick();
        RecyclerView clips = (RecyclerView) activity.findViewById(R.id.rv_audio_list);
        RecordAudioBean clip = (RecordAudioBean) ((BaseQuickAdapter) clips.getAdapter()).getData().get(0);
        new File(clip.getFilePath()).getParentFile().mkdirs();
        new File(clip.getFilePath()).createNewFile();

        addPicture(activity);
        ((android.widget.EditText) activity.findViewById(R.id.et_info)).setText("河面有油污");
        click(activity, R.id.btn_fix_self);
        TestGateway.idleUntil(activity::isFinishing);
        HttpUrl report = replies.last("apievent/report/app/toSelf");
        assertEquals("11", report.queryParameter("water_body"));
        assertEquals("2", report.queryParameter("type"));
        assertEquals("1", report.queryParameter("level"));
        assertEquals("河面有油污", report.queryParameter("content"));
        assertEquals("30.8", report.queryParameter("latitude"));
        assertEquals("http://gateway/p.jpg", report.queryParameter("photoFiles"));
        assertEquals("http://gateway/a.mp3", report.queryParameter("audioFiles"));
        Intent detail = started();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("id"));
    }

    @Test
    public void inspectionReportNeedsAHandPickedRiverATypeAndAPicture() throws Exception {
        GatewayReplies replies = GatewayReplies.start().on("apievent/app/type", TYPES)
                .on("apipatrol/patrolRiver/findNeighRiverOnEvent", "{\"list\":[{\"id\":21,\"name\":\"东苕溪\"}]}");
        EventReportActivity activity = openReport(replies, 3);
        assertEquals("提交", text(activity, R.id.btn_handler));
        click(activity, R.id.btn_handler);
        assertEquals("请先选择所属河道!", toast());

        click(activity, R.id.tv_location);
        TestGateway.idleUntil(() -> replies.count("apipatrol/patrolRiver/findNeighRiverOnEvent") == 1);
        HttpUrl nearby = replies.last("apipatrol/patrolRiver/findNeighRiverOnEvent");
        assertEquals("4", nearby.queryParameter("distance"));
        assertEquals("120.1", nearby.queryParameter("longitude"));
        TestGateway.idleUntil(Screens::pickerShown);
        confirmPicker();
        assertEquals("东苕溪", text(activity, R.id.tv_location));
        click(activity, R.id.btn_handler);
        assertEquals("请先选择事件类型再提交！", toast());

        click(activity, R.id.tv_select);
        confirmPicker();
        click(activity, R.id.btn_handler);
        assertEquals("请上传图片", toast());

        addPicture(activity);
        click(activity, R.id.btn_handler);
        TestGateway.idleUntil(activity::isFinishing);
        assertEquals("21", replies.last("apievent/report/app/toRemind").queryParameter("water_body"));
        assertEquals("2", replies.last("apievent/report/app/toRemind").queryParameter("level"));
        assertNull(started());
    }
}
