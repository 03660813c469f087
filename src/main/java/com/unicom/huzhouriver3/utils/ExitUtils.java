/*
 * Logs the user out by wiping local state on a background thread, then returning to the login
 * screen on the main thread. The background work clears the user profile, overwrites the saved
 * token and online values in the default shared preferences, resets the onsite patrol flag and
 * deletes every stored track record. Only after that work emits does the consumer start
 * LoginActivity and close all activities through BaseTopTopActivity.finishAll().
 */
package com.unicom.huzhouriver3.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.huzhouriver3.activity.user.LoginActivity;
import com.unicom.riverpatrol.RiverPatrolGlobal;
import com.unicom.riverpatrol.fragment.OnsiteRiverPatrolFragment;
import com.unicom.riverpatrol.greendao.gen.TrackInfoDao;
import com.unicom.usercenter.UserCenterTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ExitUtils {
    public static void clearCacheAndLogout(final Activity activity) {
        // subscribeOn(io) runs this body off the main thread, and observeOn(mainThread) brings the
        // consumer back to the main thread, where startActivity is called.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                UserCenterTool.getInstance(activity).clearUserProfile();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                // Token and time values are overwritten with empty strings and zeros rather than
                // removed from the preferences.
                editor.putString("accessToken", "");
                editor.putLong("expireTime", 0);
                editor.putString("token", "");
                editor.putString("refreshToken", "");
                editor.putBoolean("isOnline", false);
                editor.putLong("tokenExpire", 0L);
                // commit() writes the values before returning, so they are stored before onNext
                // lets the login screen open; this blocking call is allowed because the body runs
                // on the io thread.
                editor.commit();
                OnsiteRiverPatrolFragment.isGoing = false;
                TrackInfoDao trackInfoDao = RiverPatrolGlobal.getInstance().getSession().getTrackInfoDao();
                trackInfoDao.deleteAll();
                // Exactly one value is emitted, so the consumer runs once; the value itself is
                // ignored.
                e.onNext(true);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer() {
            @Override
            public void accept(Object result) throws Exception {
                // The login screen is started before finishAll() closes the other activities.
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                BaseTopTopActivity.finishAll();
            }
        });
    }


}
