package com.unicom.network.utils;

import android.widget.Toast;

import com.unicom.network.NetworkGlobal;

/**
 * 主要作为toast过滤作用，避免连点重复显示相同内容的toast
 *
 */
public class GToast {
    public static GToast instance;
    public Toast toast = null;
    public String mTempStr = "";

    public static GToast getInsance(){
        if (instance == null){
            instance = new GToast();
        }
        return instance;
    }

    public void show(String msg) {
        if (toast == null) {
            mTempStr = msg;
            toast = Toast.makeText(NetworkGlobal.context, msg, Toast.LENGTH_SHORT);
        } else {
            // A repeat of the last message is skipped once and clears mTempStr, so a third
            // identical call shows it again.
            if (mTempStr.equals(msg)) {
                mTempStr = "";
                return;
            }
            // Cancel the old toast so the new message replaces it at once instead of waiting
            // behind it.
            toast.cancel();
            toast = Toast.makeText(NetworkGlobal.context, msg, Toast.LENGTH_SHORT);
            mTempStr = msg;
        }
        toast.show();
    }
}
