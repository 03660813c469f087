// Stand-in for the Getui push SDK's manager: no push server here; it keeps the services and hands a generated client id to the registered intent service.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Once both initialize and registerPushIntentService were called for an application, the intent
 * service is created and, on the main thread, gets onReceiveClientId with this manager's client
 * id (one per process, 32 hex digits).
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private Class pushServiceClass;
    private Class intentServiceClass;
    private Context servedApplication;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class userServiceClass) {
        pushServiceClass = userServiceClass;
        deliverClientId(context.getApplicationContext());
    }

    public void registerPushIntentService(Context context, Class userIntentServiceClass) {
        if (userIntentServiceClass != intentServiceClass) {
            intentServiceClass = userIntentServiceClass;
            servedApplication = null;
        }
        deliverClientId(context.getApplicationContext());
    }

    public String getClientid(Context context) {
        return clientId;
    }

    private void deliverClientId(final Context application) {
        if (pushServiceClass == null || intentServiceClass == null || servedApplication == application) {
            return;
        }
        servedApplication = application;
        final Class serviceClass = intentServiceClass;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service;
                try {
                    service = (GTIntentService) serviceClass.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("cannot create " + serviceClass, e);
                }
                service.attach(application);
                service.onReceiveClientId(application, clientId);
            }
        });
    }
}
