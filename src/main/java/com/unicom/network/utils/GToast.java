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
    public String mLastMsg = "";

    public static GToast getInsance(){
        if (instance == null){
            instance = new GToast();
        }
        return instance;
    }

    public void show(String msg) {
        if (toast == null) {
            mLastMsg = msg;
            toast = Toast.makeText(NetworkGlobal.context, msg, Toast.LENGTH_SHORT);
        } else {
            // A repeat of the last message is skipped once and clears mLastMsg, so a third
            // identical call shows it again.
            if (mLastMsg.equals(msg)) {
                mLastMsg = "";
                return;
            }
            // Cancel the old toast so the new message replaces it at once instead of waiting
            // behind it.
            toast.cancel();
            toast = Toast.makeText(NetworkGlobal.context, msg, Toast.LENGTH_SHORT);
            mLastMsg = msg;
        }
        toast.show();
    }
}
