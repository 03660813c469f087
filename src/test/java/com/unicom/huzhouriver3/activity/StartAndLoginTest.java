/*
 * Covers the launch routing from LoadingActivity, the login form and the password change. start
 * builds the splash and advances the looper 600 ms, so its delayed routing runs. saveUser seeds
 * the profile and the initial-password flag that the routing reads. signIn types both fields and
 * taps the button. The public static next() waits through the gateway replies for the next started
 * screen, and other test classes reuse it after actions that end in a screen change. confirmDialog
 * waits for the choice dialog and confirms it.
 */
package com.unicom.huzhouriver3.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;
import com.unicom.baseui.dialoglikeios.ChoiceDialogLikeIos;
import com.unicom.eventmodule.ScreenTest;
import com.unicom.eventmodule.activity.EventDetailActivity;
import com.unicom.host.TestGateway;
import com.unicom.huzhouriver3.App;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.activity.user.LoginActivity;
import com.unicom.huzhouriver3.activity.user.PasswordChangeActivity;
import com.unicom.usercenter.UserCenterTool;
import com.unicom.usercenter.model.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import static com.unicom.host.PathGateway.fail;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start's routing, the login and the password change, against the test gateway.
 */
public class StartAndLoginTest extends ScreenTest {
    private static final String LOGIN = "corerbac/access/app/login";
    private static final String CHANGE = "corerbac/user/updateSelfPassword";
    private final Context app = RuntimeEnvironment.getApplication();

    /** The name of the next screen started (not a permission request), once the looper ran the replies. */
    public static String next() throws Exception {
        // A one-slot array lets the lambda keep the last polled intent, since a lambda cannot
        // assign a local variable. Intents without a component, such as a permission request, do
        // not end the wait.
        final Intent[] next = new Intent[1];
        TestGateway.idleUntil(() -> (next[0] = started()) != null && next[0].getComponent() != null);
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }

    /** The screen the splash starts once its delay has passed. */
    private Intent start(Intent launch) {
        Robolectric.buildActivity(LoadingActivity.class, launch).setup();
        // 600 ms covers the splash delay. If nothing was started by then, start returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return started();
    }

    private void saveUser(boolean passwordOrigin) {
        UserCenterTool tool = UserCenterTool.getInstance(app);
        // A profile holding only userId 1 is enough for the routing to count as logged in.
        tool.saveUserProfileToLocal(new Gson().fromJson("{\"userId\":1}", UserModel.class));
        // True marks the saved password as the initial one, which the routing turns into the
        // change-password prompt.
        tool.savePasswordOrigin(passwordOrigin);
    }

    private static void confirmDialog() throws Exception {
        // The dialog can appear after a gateway reply, so the confirm button is only tapped once
        // it exists.
        TestGateway.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialogLikeIos);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
    }

    private void signIn(String user, String password) {
        LoginActivity login = open(LoginActivity.class, new Bundle());
        type(login, R.id.email, user);
        type(login, R.id.password, password);
        login.findViewById(R.id.email_sign_in_button).performClick();
    }

    @Test
    public void theLauncherLeadsToLoginWithoutSavedUserAndStaysWithoutNetwork() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // With no saved user the launcher reaches the login screen. Once there is no active
        // network, the splash starts nothing and shows the network toast.
        assertEquals(LoginActivity.class.getName(), start(launch).getComponent().getClassName());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(start(launch));
        assertEquals("当前网络不可用，请检查网络配置!", toast());
    }

    @Test
    public void aSavedUserReachesTheMainScreenOrTheDeepLinkedEvent() {
        saveUser(false);
        assertEquals(MainProjectActivity.class.getName(), start(null).getComponent().getClassName());
        // Reaching the main screen this way sets App.isFirstIn.
        assertTrue(App.isFirstIn);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("river3://event?id=42"));
        // The manifest routes the river3 event link to the splash, which opens the event detail
        // with the id from the query, "42".
        assertEquals(LoadingActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Intent event = start(link);
        assertEquals(EventDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("42", event.getStringExtra("id"));
    }

    @Test
    public void aSavedInitialPasswordLeadsToItsChange() throws Exception {
        saveUser(true);
        // With an initial password nothing starts within the delay. Only confirming the dialog
        // opens the change screen, with sourcePage "LoginPage".
        assertNull(start(null));
        confirmDialog();
        Intent change = started();
        assertEquals(PasswordChangeActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("LoginPage", change.getStringExtra("sourcePage"));
    }

    @Test
    public void theLoginFillsTheSavedNameKeepsNoPasswordAndNeedsBothFields() {
        UserCenterTool.getInstance(app).saveUserNameAndPassword("admin", "123456");
        LoginActivity login = open(LoginActivity.class, new Bundle());
        assertEquals("admin", text(login, R.id.email));
        assertEquals("", text(login, R.id.password));
        // The saved password is not restored into the field and is not stored in the default
        // preferences.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getAll().toString().contains("123456"));
        View button = login.findViewById(R.id.email_sign_in_button);
        // The button is disabled while the password is empty and enabled once both fields have
        // text.
        assertFalse(button.isEnabled());
        type(login, R.id.password, "123456");
        assertTrue(button.isEnabled());
    }

    @Test
    public void aRightPairIsPostedInBase64AndSavedThenTheMainScreenOpens() throws Exception {
        on(LOGIN, "{\"userId\":1,\"name\":\"管理员\",\"token\":\"t-9\",\"isPasswordOrigin\":false}");
        signIn("admin", "123456");
        assertEquals(MainProjectActivity.class.getName(), next());
        Map<String, String> form = last(LOGIN);
        assertEquals("YWRtaW4=", form.get("username")); // Base64 of admin
        assertEquals("MTIzNDU2", form.get("password")); // Base64 of 123456
        UserCenterTool tool = UserCenterTool.getInstance(app);
        assertEquals("管理员", tool.getUserProfile().getName());
        // A successful login stores the returned profile and token.
        assertEquals("t-9", tool.getToken());
    }

    @Test
    public void anInitialPasswordAsksForItsChangeAndAWrongPairShowsTheGatewaysMessage() throws Exception {
        // isPasswordOrigin true in the reply leads to the dialog, then the change screen, and the
        // flag is saved.
        on(LOGIN, "{\"userId\":1,\"isPasswordOrigin\":true}");
        signIn("admin", "123456");
        confirmDialog();
        assertEquals(PasswordChangeActivity.class.getName(), next());
        assertTrue(UserCenterTool.getInstance(app).getPasswordOrigin());

        // On failure the toast shows the gateway's message as is.
        fail(LOGIN, "用户名或密码错误");
        signIn("admin", "654321");
        TestGateway.idleUntil(() -> "用户名或密码错误".equals(toast()));
        assertEquals("用户名或密码错误", toast());
    }

    @Test
    public void thePasswordChecksSpeakInOrderThenTheChangeIsPostedAndLogsOut() throws Exception {
        on(CHANGE, "{}");
        UserCenterTool.getInstance(app).saveUserNameAndPassword("admin", "abc12345");
        PasswordChangeActivity screen = open(PasswordChangeActivity.class, extras("sourcePage", "LoginPage"));
        // Coming from the login page, the change screen hides its back button.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_back).getVisibility());
        // Each step lists the old, new and confirm inputs and the toast expected. The rows follow
        // the order the checks run: empty fields first, then the old password against the saved
        // "abc12345", the new password's format ("short" fails, "newpass123" passes), the confirm
        // match, and finally the posted change.
        String[][] steps = {
                {"", "", "", "原密码不能为空"},
                {"x", "", "", "新密码不能为空"},
                {"x", "short", "", "确认密码不能为空"},
                {"x", "short", "short", "原密码输入错误，请重新输入"},
                {"abc12345", "short", "short", "新密码格式不正确，请重新设置"},
                {"abc12345", "newpass123", "newpass124", "新密码与确认密码不一致，请重新输入"},
                {"abc12345", "newpass123", "newpass123", "修改密码成功,请重新登录"}};
        for (String[] step : steps) {
            type(screen, R.id.old_password, step[0]);
            type(screen, R.id.new_password, step[1]);
            type(screen, R.id.confirm_password, step[2]);
            click(screen, R.id.btn_complete);
            TestGateway.idleUntil(() -> step[3].equals(toast()));
            assertEquals(step[3], toast());
        }
        // The change is posted with the plain new and old passwords, not encoded.
        assertEquals("newpass123", last(CHANGE).get("passwordNew"));
        assertEquals("abc12345", last(CHANGE).get("passwordPre"));
        // After the success toast, the screen waits before logging out; 1500 ms lets that delay
        // pass before the login screen is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(LoginActivity.class.getName(), next());
    }
}
