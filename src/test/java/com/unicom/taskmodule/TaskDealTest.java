package com.unicom.taskmodule;

import android.content.Intent;
import android.widget.EditText;

import com.unicom.commonui.activity.ImgRecyclerGridActivity;
import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.taskmodule.activity.TaskDealActivity;
import com.unicom.taskmodule.bean.event.TempTaskHandleRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskDealTest {
    private TempTaskHandleRefreshEvent handled;

    @Subscribe
    public void onHandled(TempTaskHandleRefreshEvent event) {
        handled = event;
    }

    @Test
    public void needsContentAndAPictureThenUploadsAndSendsTheHandling() throws Exception {
        PathGateway.start();
        on("apibase/file/upload", "{\"url\":\"http://host/uploads/1.jpg\"}");
        on("apitask/mission/temporary/app/handle", "{}");
        final TaskDealActivity activity = Robolectric.buildActivity(TaskDealActivity.class,
                new Intent().putExtra("missionId", "9")).setup().get();

        activity.findViewById(R.id.tv_right).performClick();
        assertEquals("老板，留个言，说点什么吧~", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_info)).setText("漂浮物已清理");
        activity.rightClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        File picture = new File(activity.getCacheDir(), "river.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        Field imgUris = ImgRecyclerGridActivity.class.getDeclaredField("imgUris");
        imgUris.setAccessible(true);
        ((List<String>) imgUris.get(activity)).add(0, picture.getAbsolutePath());
        EventBus.getDefault().register(this);
        try {
            activity.rightClick();
            TestGateway.idleUntil(() -> handled != null);
            assertEquals(1, count("apibase/file/upload"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        Map<String, String> post = last("apitask/mission/temporary/app/handle");
        assertEquals("9", post.get("missionId"));
        assertEquals("漂浮物已清理", post.get("content"));
        assertEquals("http://host/uploads/1.jpg", post.get("photoUrls"));
        assertEquals("9", handled.missionId);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
