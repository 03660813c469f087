/*
 * Holds a Fragment through a weak reference and hands it out only while the fragment exists and
 * its host Activity is present, not finishing and not destroyed.
 */
package com.unicom.network.present;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class BaseFragmentPresent<T extends Fragment> {

    public WeakReference<T> mfragref;

    public BaseFragmentPresent(T fragment) {
        mfragref = new WeakReference<T>(fragment);
    }

    public T getFragment() {
        if (!isAvaiable()) {
            return null;
        }
        return mfragref.get();
    }

    public WeakReference<T> getMfragref() {
        return mfragref;
    }

    public boolean isAvaiable() {
        Fragment f = mfragref.get();
        if (f == null) {
            return false;
        }
        // A fragment with no host activity, for example once detached, counts as unavailable, so
        // getFragment returns null.
        Activity a = f.getActivity();
        if (a == null) {
            return false;
        }
        if (a.isFinishing() || a.isDestroyed()) {
            return false;
        }
        return true;
    }
}
