package com.unicom.eventmodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.unicom.commonui.activity.ImgRecyclerGridActivity;
import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.usercenter.UserCenterTool;
import com.unicom.usercenter.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the event and four-chaos screen tests: the test gateway answers by path (PathGateway);
 * screens open with their extras and are destroyed after the test, so they leave the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startGateway() throws Exception {
        PathGateway.start();
    }

    /** Lets replies still on their way land first: a screen must not get them once destroyed. */
    @After
    public void closeScreens() throws Exception {
        long end = System.currentTimeMillis() + 300;
        TestGateway.idleUntil(() -> System.currentTimeMillis() > end);
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    protected static Bundle extras(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) {
                bundle.putInt((String) keysAndValues[i], (Integer) value);
            } else if (value instanceof Double) {
                bundle.putDouble((String) keysAndValues[i], (Double) value);
            } else {
                bundle.putString((String) keysAndValues[i], (String) value);
            }
        }
        return bundle;
    }

    /** Stores a signed-in user with this role and administered region. */
    protected static void signIn(String roleCode, String regionCode, String region) {
        UserModel user = new Gson().fromJson("{\"userId\":1,\"adminRegionCode\":\"" + regionCode + "\",\"adminRegion\":\""
                + region + "\",\"roles\":[{\"roleCode\":\"" + roleCode + "\"}]}", UserModel.class);
        UserCenterTool.getInstance(RuntimeEnvironment.getApplication()).saveUserProfileToLocal(user);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then runs the main looper: ButterKnife takes no next click before a posted task ran. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a picture into a picture-grid screen, as its camera would. */
    @SuppressWarnings("unchecked")
    protected static void addPicture(ImgRecyclerGridActivity activity) throws Exception {
        File picture = new File(activity.getCacheDir(), "taken.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Field imgUris = ImgRecyclerGridActivity.class.getDeclaredField("imgUris");
        imgUris.setAccessible(true);
        ((List<String>) imgUris.get(activity)).add(0, picture.getPath());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static boolean pickerShown() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Confirms the option picker now open with the option it has selected. */
    protected static void confirmPicker() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
