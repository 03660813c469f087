package com.unicom.network.present;

import java.lang.ref.WeakReference;

/**
 * Holds the listener weakly so a pending request does not keep a closed screen in memory.
 */
public class BaseObjectPresent<T> {
    public WeakReference<T> mObjectRef;

    public void setListener(T listener) {
        mObjectRef = new WeakReference<T>(listener);
    }

    /**
     * Returns null when no listener was set or it has been collected.
     */
    public T getRefObj() {
        return mObjectRef == null ? null : mObjectRef.get();
    }
}
