package com.unicom.eventmodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.unicom.commonui.activity.ImgRecyclerGridActivity;
import com.unicom.usercenter.UserCenterTool;
import com.unicom.usercenter.model.UserModel;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starting screens with their extras and reading what they show, for the event and four-chaos
 * tests.
 */
public final class Screens {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Destroys the screens a test opened, so they leave the event bus. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        opened.clear();
    }

    public static Bundle extras(Object... keysAndValues) {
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
    public static void signIn(String roleCode, String regionCode, String region) {
        UserModel user = new Gson().fromJson("{\"userId\":1,\"name\":\"张三\",\"adminRegionCode\":\"" + regionCode
                + "\",\"adminRegion\":\"" + region + "\",\"roles\":[{\"roleCode\":\"" + roleCode + "\"}]}", UserModel.class);
        UserCenterTool.getInstance(RuntimeEnvironment.getApplication()).saveUserProfileToLocal(user);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and runs the main looper, which lets ButterKnife take the next click (its
     * click listeners ignore clicks until a posted task ran).
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a taken picture into a picture-grid screen, as its camera would. */
    @SuppressWarnings("unchecked")
    public static void addPicture(ImgRecyclerGridActivity activity) throws Exception {
        File picture = new File(activity.getCacheDir(), "taken.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Field imgUris = ImgRecyclerGridActivity.class.getDeclaredField("imgUris");
        imgUris.setAccessible(true);
        ((List<String>) imgUris.get(activity)).add(0, picture.getPath());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static boolean pickerShown() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Confirms the option picker now open with the option it has selected. */
    public static void confirmPicker() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Screens() {
    }
}
