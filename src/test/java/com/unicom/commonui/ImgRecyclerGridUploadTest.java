package com.unicom.commonui;

import com.unicom.commonui.activity.ImgRecyclerGridActivity;
import com.unicom.commonui.model.event.UploadPicAndAudioEvent;
import com.unicom.host.TestGateway;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The picture grid base sends its pictures through FileUploadUtil and hands the URLs back as one event.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgRecyclerGridUploadTest {

    public static class ReportActivity extends ImgRecyclerGridActivity {
        UploadPicAndAudioEvent uploaded;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setNeedOnBus(true);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int getLayoutResID() {
            return R.layout.img_grid;
        }

        @Subscribe
        public void report(UploadPicAndAudioEvent event) {
            uploaded = event;
        }

        void addPicture(String name) throws Exception {
            File file = new File(getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{1, 2, 3});
            }
            imgUris.add(imgUris.size() - 1, file.getAbsolutePath());
        }
    }

    @Test
    public void everyPictureIsUploadedAndTheUrlsArePostedJoined() throws Exception {
        MockWebServer server = TestGateway.reset();
        final ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        activity.addPicture("a.jpg");
        activity.addPicture("b.jpg");
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"url\":\"http://files/a.jpg\"}}"));
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"url\":\"http://files/b.jpg\"}}"));

        activity.uploadImgs();
        TestGateway.idleUntil(() -> activity.uploaded != null);

        // joined in the order the answers arrive
        List<String> urls = Arrays.asList(activity.uploaded.logPic.split(","));
        assertEquals(2, urls.size());
        assertTrue(urls.containsAll(Arrays.asList("http://files/a.jpg", "http://files/b.jpg")));
        assertEquals("", activity.uploaded.logAudio);
        assertTrue(TestGateway.takeRequest().getBody().readUtf8().contains("name=\"file\"; filename="));
    }
}
