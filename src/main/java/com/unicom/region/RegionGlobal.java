package com.unicom.region;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.usercenter.UserCenterTool;
import com.unicom.usercenter.model.UserModel;

/**
 * The signed-in user's own (administered) region, read from the stored profile. With no profile
 * or no region in it, the province is the region.
 */
public class RegionGlobal {
    private static final String PROVINCE_CODE = "330000000000";
    private static final String PROVINCE = "浙江省";
    private static RegionGlobal instance;
    private Context context;

    private RegionGlobal(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RegionGlobal getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RegionGlobal(context);
        }
        return instance;
    }

    /**
     * Codes from the province down, comma-joined: "330000000000,330500000000,330502000000".
     */
    public String getAdminRegionCode() {
        UserModel user = getUserWithRegion();
        return user == null ? PROVINCE_CODE : user.getAdminRegionCode();
    }

    /**
     * Names from the province down, "/"-joined, one for each code: "浙江省/湖州市/吴兴区".
     */
    public String getAdminRegion() {
        UserModel user = getUserWithRegion();
        return user == null ? PROVINCE : user.getAdminRegion();
    }

    private UserModel getUserWithRegion() {
        UserModel user = UserCenterTool.getInstance(context).getUserProfile();
        if (user == null || TextUtils.isEmpty(user.getAdminRegionCode()) || TextUtils.isEmpty(user.getAdminRegion())) {
            return null;
        }
        return user;
    }
}
