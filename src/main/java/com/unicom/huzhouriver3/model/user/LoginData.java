/*
 * Login reply model that adds to the inherited user fields a token expiry value, a list of token
 * entries and a password flag, held in plain getters and setters with no checks or defaults beyond
 * Java's own.
 */
package com.unicom.huzhouriver3.model.user;

import com.unicom.usercenter.model.UserModel;

import java.util.List;

public class LoginData extends UserModel {
    private long tokenExpire;
    private List<TokenBean> tokens;
    /**
     * Read through isPasswordOrigin() and written through setPasswordOrigin().
     */
    private boolean isPasswordOrigin;

    public long getTokenExpire() {
        return tokenExpire;
    }

    public void setTokenExpire(long tokenExpire) {
        this.tokenExpire = tokenExpire;
    }

    public List<TokenBean> getTokens() {
        return tokens;
    }

    public void setTokens(List<TokenBean> tokens) {
        this.tokens = tokens;
    }

    public boolean isPasswordOrigin() {
        return isPasswordOrigin;
    }

    public void setPasswordOrigin(boolean passwordOrigin) {
        isPasswordOrigin = passwordOrigin;
    }
}
