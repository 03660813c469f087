/*
 * Holds an Activity through a weak reference, so the presenter does not keep it alive, and hands
 * it out only while it still exists and is neither finishing nor destroyed.
 */
package com.unicom.network.present;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class BaseActivityPresent<T extends Activity> {
    public WeakReference<T> mActivityRef;

    public BaseActivityPresent(T activity) {
        mActivityRef = new WeakReference<T>(activity);
    }

    public T getActivity() {
        // Callers get null whenever isAvaiable fails and must check for it.
        if (!isAvaiable()) {
            return null;
        }
        return mActivityRef.get();
    }

    public WeakReference<T> getMfragref() {
        return mActivityRef;
    }

    public boolean isAvaiable() {
        Activity a = mActivityRef.get();
        if (a == null) {
            return false;
        }
        if (a.isFinishing() || a.isDestroyed()) {
            return false;
        }
        return true;
    }
}
