package com.unicom.huzhouriver3.common;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.unicom.huzhouriver3.model.event.PushEvent;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * Receives the push SDK's callbacks: the client id goes to the main screen as a PushEvent, which
 * binds it to the user; a pass-through message (PushNotice JSON) goes to PushNoticeReceiver.
 */
public class GetuiIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        EventBus.getDefault().post(new PushEvent(clientId));
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        Intent intent = new Intent("com.unicom.river3.PushNotice");
        // Explicit: a receiver declared in the manifest gets no implicit broadcast from API 26 on.
        intent.setClass(context, PushNoticeReceiver.class);
        intent.putExtra("msg", new String(message.getPayload(), StandardCharsets.UTF_8));
        context.sendBroadcast(intent);
    }
}
