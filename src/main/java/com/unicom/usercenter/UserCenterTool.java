package com.unicom.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.unicom.basetool.PasswordUtils;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GsonUtil;
import com.unicom.usercenter.model.UserModel;
import com.unicom.usercenter.model.event.FinishGetUserProfile;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;

/**
 * The signed-in user: profile, token and flags in the "usercenter" preferences; the login name (which
 * the login screen reads back) and the password's salted hash in the default preferences.
 */
public class UserCenterTool implements GWResponseListener {
    public static final String USER_PROFILE_PATH = "corerbac/user/selfInfo";
    private static final String PREFS_NAME = "usercenter";
    private static final String KEY_PROFILE = "userProfile";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PASSWORD_ORIGIN = "passwordOrigin";
    private static final String KEY_SHOW_CHIEF_VERSION = "showChiefVersion";
    private static UserCenterTool instance;

    private final Context context;
    private final SharedPreferences preferences;

    private UserCenterTool(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Holds the application context of the given one.
     */
    public static synchronized UserCenterTool getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new UserCenterTool(appContext);
        }
        return instance;
    }

    /**
     * Keeps the login name, and of the password only a salted hash (PasswordUtils.passwordCheck
     * compares with it); a password an earlier version kept as it was typed is dropped.
     */
    public void saveUserNameAndPassword(String name, String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        String saltText = Base64.encodeToString(salt, Base64.NO_WRAP);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("loginUsername", name)
                .remove("loginPassword")
                .putString("loginPasswordSalt", saltText)
                .putString("loginPasswordHash", PasswordUtils.hash(password, saltText))
                .commit();
    }

    /**
     * Stores the profile; its token too when it carries one (a refetched profile keeps the
     * token of the login).
     */
    public void saveUserProfileToLocal(UserModel userModel) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_PROFILE, GsonUtil.getCommonGson().toJson(userModel));
        if (!TextUtils.isEmpty(userModel.getToken())) {
            editor.putString(KEY_TOKEN, userModel.getToken());
        }
        editor.commit();
    }

    /**
     * Null when nobody is signed in.
     */
    public UserModel getUserProfile() {
        String json = preferences.getString(KEY_PROFILE, null);
        return json == null ? null : GsonUtil.getCommonGson().fromJson(json, UserModel.class);
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    /**
     * Forgets the profile, the token and the flags; the login name stays for the login screen, and
     * the password's hash with it.
     */
    public void clearUserProfile() {
        preferences.edit().clear().commit();
    }

    /**
     * True while the account still has its initial password.
     */
    public boolean getPasswordOrigin() {
        return preferences.getBoolean(KEY_PASSWORD_ORIGIN, false);
    }

    public void savePasswordOrigin(boolean passwordOrigin) {
        preferences.edit().putBoolean(KEY_PASSWORD_ORIGIN, passwordOrigin).commit();
    }

    public boolean isShowChiefVersion() {
        return preferences.getBoolean(KEY_SHOW_CHIEF_VERSION, false);
    }

    public void setShowChiefVersion(boolean showChiefVersion) {
        preferences.edit().putBoolean(KEY_SHOW_CHIEF_VERSION, showChiefVersion).commit();
    }

    public boolean isAdminRole() {
        return hasRole("admin");
    }

    public boolean isRiverRole() {
        return hasRole("river");
    }

    /**
     * Name of the profile's first role, null without roles.
     */
    public String getFirstRoleName() {
        List<UserModel.RoleBean> roles = getRoles();
        return roles == null || roles.isEmpty() ? null : roles.get(0).getRoleName();
    }

    private boolean hasRole(String roleCode) {
        List<UserModel.RoleBean> roles = getRoles();
        if (roles != null) {
            for (UserModel.RoleBean role : roles) {
                if (roleCode.equals(role.getRoleCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<UserModel.RoleBean> getRoles() {
        UserModel userModel = getUserProfile();
        return userModel == null ? null : userModel.getRoles();
    }

    /**
     * Fetches the profile again; the stored one is replaced and FinishGetUserProfile posted.
     */
    public void getUserProfileFromNetwork() {
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, new HashMap<String, String>(), UserModel.class, USER_PROFILE_PATH);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        if (result instanceof UserModel) {
            saveUserProfileToLocal((UserModel) result);
        }
        EventBus.getDefault().post(new FinishGetUserProfile(result != null));
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        EventBus.getDefault().post(new FinishGetUserProfile(false));
    }
}
