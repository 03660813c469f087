/*
 * start() reads its settings from system properties. gateway.url is required and only its port is
 * used. gateway.data defaults to stubs/gateway/data, start.seconds to 8, and login.password to
 * empty. After starting the gateway it launches the manifest's launcher intent. It then polls in
 * 20 ms steps until the deadline, replacing the current activity with each newly started one and
 * filling the login screen at most once. The last activity launched is the one printed.
 */
package com.unicom.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.activity.user.LoginActivity;

import com.unicom.stubs.gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: serves the gateway stand-in on the gateway.url setting, lets
 * Robolectric create App from the manifest (App.onCreate runs), launches the launcher activity,
 * runs the main looper in real time, follows the activities each screen starts, and prints the
 * screen reached with its texts, plus a screenshot (target/start.png). Given a login pair
 * (login.user, login.password), it fills the login screen's fields and presses its button.
 * Run: mvn -q test -Dtest=AppStart [-Dgateway.url=http://127.0.0.1:8089/] [-Dlogin.user=admin -Dlogin.password=123456]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // There is no default here; without the property URI.create receives null and the run
        // stops before the gateway starts.
        URI gatewayUrl = URI.create(System.getProperty("gateway.url"));
        // the location stand-in walks this track unless the setting gives another
        if (System.getProperty("baidu.location.track") == null) {
            System.setProperty("baidu.location.track", "30.8700,120.0850;30.8710,120.0875;30.8720,120.0900");
        }
        // Only the port of the URL is passed on; the sample data folder is relative to the working
        // directory.
        Gateway gateway = Gateway.start(gatewayUrl.getPort(),
                Paths.get(System.getProperty("gateway.data", "stubs/gateway/data")));
        // The finally block stops the gateway even when launching or printing throws.
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("App.onCreate ran: " + app.getClass().getName() + ", gateway " + gatewayUrl);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = launch(launch);
            String user = System.getProperty("login.user");
            // Keeps the login from being repeated on every pass while LoginActivity stays the
            // current screen.
            boolean loginPressed = false;
            // The deadline is start.seconds in milliseconds: the default 8 gives 8000 ms after
            // this point.
            long end = System.currentTimeMillis() + Long.getLong("start.seconds", 8) * 1000;
            while (System.currentTimeMillis() < end) {
                // the looper's clock follows the real one, so delayed steps (the splash's) run
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // Each started intent is taken once; intents with no component are skipped and the
                // current activity stays.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    // Earlier activities are not finished; the variable just points at the newest
                    // one.
                    activity = launch(next);
                }
                if (user != null && !loginPressed && activity instanceof LoginActivity) {
                    login(activity, user, System.getProperty("login.password", ""));
                    loginPressed = true;
                }
                // Real time passes between looper steps, so work on other threads, such as gateway
                // replies, can arrive.
                Thread.sleep(20);
            }
            print(activity);
        } finally {
            gateway.stop();
        }
    }

    /**
     * Uses the login screen's email and password field ids and presses its sign-in button; any
     * result shows up as a started intent in later passes.
     */
    private static void login(Activity activity, String user, String password) {
        System.out.println("   login as " + user);
        ((EditText) activity.findViewById(R.id.email)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.email_sign_in_button).performClick();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("-> " + type.getName());
        // setup() drives the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(Activity activity) throws Exception {
        System.out.println("Screen reached: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Each side is at least 1 pixel, because a bitmap cannot be created with zero width or
        // height when the view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // Written relative to the working directory, replacing any earlier screenshot.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE together with its
     * children. A TextView prints its text, or its hint when the text is empty; buttons and edit
     * fields are TextViews too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
