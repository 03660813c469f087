package com.unicom.usercenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's profile, as the login and profile calls return it.
 */
public class UserModel implements Serializable {
    private long userId;
    private String name;
    private String phone;
    private String duty;
    private String avatar;
    /**
     * "chief", "leader" or both as "chief,leader".
     */
    private String chiefIdentity;
    private int chiefLevel;
    private String token;
    private List<RoleBean> roles;
    /**
     * The user's own region (RegionGlobal): codes from the province down, comma-joined, and their
     * names, "/"-joined.
     */
    private String adminRegionCode;
    private String adminRegion;

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDuty() {
        return duty;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChiefIdentity() {
        return chiefIdentity;
    }

    public int getChiefLevel() {
        return chiefLevel;
    }

    public String getToken() {
        return token;
    }

    public List<RoleBean> getRoles() {
        return roles;
    }

    public String getAdminRegionCode() {
        return adminRegionCode;
    }

    public String getAdminRegion() {
        return adminRegion;
    }

    public static class RoleBean implements Serializable {
        /**
         * "admin" or "river" for the roles the app knows.
         */
        private String roleCode;
        private String roleName;

        public String getRoleCode() {
            return roleCode;
        }

        public String getRoleName() {
            return roleName;
        }
    }

    /**
     * One entry of the login answer's token list.
     */
    public static class TokenBean implements Serializable {
        private String token;
    }
}
