package com.unicom.basetool;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.regex.Pattern;

public class PasswordUtils {
    /**
     * 8 to 20 characters with at least one letter and one digit.
     */
    public static String PASSWORD_REGEX = "^(?=.*[0-9])(?=.*[A-Za-z]).{8,20}$";

    /**
     * Whether password is the one saved at login (default preferences "loginPassword").
     */
    public static boolean passwordCheck(Context context, String password) {
        String loginPassword = PreferenceManager.getDefaultSharedPreferences(context).getString("loginPassword", "");
        return loginPassword.equals(password);
    }

    public static boolean passwordFormatCheck(String password, String regex) {
        return password != null && Pattern.matches(regex, password);
    }
}
