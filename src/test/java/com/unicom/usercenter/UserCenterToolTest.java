package com.unicom.usercenter;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.unicom.usercenter.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCenterToolTest {
    private static final String PROFILE = "{\"userId\":7,\"name\":\"张三\",\"phone\":\"13800000000\",\"chiefIdentity\":\"chief,leader\","
            + "\"chiefLevel\":3,\"token\":\"t-1\",\"roles\":[{\"roleCode\":\"river\",\"roleName\":\"河长\"}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savesProfileTokenAndLoginPairThenClearsAllButThePair() {
        UserCenterTool tool = UserCenterTool.getInstance(context);
        assertNull(tool.getUserProfile());
        tool.saveUserNameAndPassword("zhangsan", "pass1234");
        tool.saveUserProfileToLocal(new Gson().fromJson(PROFILE, UserModel.class));
        tool.savePasswordOrigin(true);

        UserModel restored = UserCenterTool.getInstance(context).getUserProfile();
        assertEquals("张三", restored.getName());
        assertEquals(7L, restored.getUserId());
        assertEquals(3, restored.getChiefLevel());
        assertEquals("t-1", tool.getToken());
        assertTrue(tool.getPasswordOrigin());
        assertTrue(tool.isRiverRole());
        assertFalse(tool.isAdminRole());
        assertEquals("河长", tool.getFirstRoleName());
        // the login screen pre-fills from these keys
        assertEquals("zhangsan", PreferenceManager.getDefaultSharedPreferences(context).getString("loginUsername", ""));
        assertEquals("pass1234", PreferenceManager.getDefaultSharedPreferences(context).getString("loginPassword", ""));

        // a refetched profile carries no token: the login's token stays
        tool.saveUserProfileToLocal(new Gson().fromJson("{\"name\":\"李四\"}", UserModel.class));
        assertEquals("李四", tool.getUserProfile().getName());
        assertEquals("t-1", tool.getToken());

        tool.clearUserProfile();
        assertNull(tool.getUserProfile());
        assertEquals("", tool.getToken());
        assertFalse(tool.getPasswordOrigin());
        assertEquals("zhangsan", PreferenceManager.getDefaultSharedPreferences(context).getString("loginUsername", ""));
    }
}
