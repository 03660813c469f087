package com.unicom.basetool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PasswordUtils {
    /**
     * 8 to 20 characters with at least one letter and one digit.
     */
    public static String PASSWORD_REGEX = "^(?=.*[0-9])(?=.*[A-Za-z]).{8,20}$";

    /**
     * Whether password is the one of the last login: its hash with the salt saved then equals the
     * hash saved then (default preferences "loginPasswordSalt", "loginPasswordHash").
     */
    public static boolean passwordCheck(Context context, String password) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String salt = preferences.getString("loginPasswordSalt", null);
        return salt != null && hash(password, salt).equals(preferences.getString("loginPasswordHash", ""));
    }

    /**
     * The PBKDF2 hash of password with the Base64 salt, in Base64: all that is kept of a password.
     */
    public static String hash(String password, String salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean passwordFormatCheck(String password, String regex) {
        return password != null && Pattern.matches(regex, password);
    }
}
