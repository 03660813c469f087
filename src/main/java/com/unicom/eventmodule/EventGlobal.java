package com.unicom.eventmodule;

import android.content.Context;

import com.unicom.usercenter.UserCenterTool;
import com.unicom.usercenter.model.UserModel;

import java.util.List;

/**
 * The signed-in user's roles as the event screens ask for them, read from the stored profile.
 */
public class EventGlobal {
    /**
     * Role code of the patrol liaison (巡检联络员), who reports closed events to the city platform.
     */
    public static final String ROLE_XJLLY = "xjlly";
    private static EventGlobal instance;
    private final Context context;

    private EventGlobal(Context context) {
        this.context = context;
    }

    /**
     * Holds the application context of the given one.
     */
    public static synchronized EventGlobal getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new EventGlobal(appContext);
        }
        return instance;
    }

    public boolean isRiverRole() {
        return UserCenterTool.getInstance(context).isRiverRole();
    }

    public boolean isXJLLYRole() {
        UserModel userModel = UserCenterTool.getInstance(context).getUserProfile();
        List<UserModel.RoleBean> roles = userModel == null ? null : userModel.getRoles();
        if (roles != null) {
            for (UserModel.RoleBean role : roles) {
                if (ROLE_XJLLY.equals(role.getRoleCode())) {
                    return true;
                }
            }
        }
        return false;
    }
}
