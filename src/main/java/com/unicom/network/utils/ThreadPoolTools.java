/*
 * Lazily created singleton that queues Runnables on the main thread's looper, so background
 * callbacks can touch the UI.
 */
package com.unicom.network.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadPoolTools {
    private static ThreadPoolTools instance;
    /**
     * Bound to the main looper whichever thread first calls getInstance.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ThreadPoolTools getInstance() {
        if (instance == null) {
            instance = new ThreadPoolTools();
        }
        return instance;
    }

    public void postMainTask(Runnable task) {
        mainHandler.post(task);
    }
}
