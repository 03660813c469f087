/*
 * Turns a broadcast that carries a push message into the screen it points to. onReceive parses the
 * JSON in the msg extra into a PushNotice, then starts the notice detail, event detail or main
 * activity and passes it the notice id. The static simpleNotify helper instead posts a
 * notification, with its own id, whose tap opens the main activity.
 */
package com.unicom.huzhouriver3.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.unicom.eventmodule.activity.EventDetailActivity;
import com.unicom.huzhouriver3.App;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.activity.MainProjectActivity;
import com.unicom.huzhouriver3.activity.notice.NoticeDetailActivity;
import com.unicom.huzhouriver3.model.notice.PushNotice;

public class PushNoticeReceiver extends BroadcastReceiver {

    /**
     * Only broadcasts with this action are handled; all others are ignored.
     */
    private final String ACTION_NAME = "com.unicom.river3.PushNotice";



    /**
     * Next id for simpleNotify. It is raised after each post so a new notification does not
     * replace the last one. Being static, it is shared by every receiver instance in the process.
     */
    private static int messageNotificationID = 1000;
    private NotificationManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_NAME.equals(action)) {
            String json = intent.getStringExtra("msg");
            Logger.i("TAG:" + json);
            try {
                Gson gson = new Gson();//创建一个Gson对象
                // A null or empty msg extra makes fromJson return null. The NullPointerException
                // from getAction is then caught by the generic handler below.
                PushNotice resp = gson.fromJson(json, PushNotice.class);
                int toJump = resp.getAction();
                String id = resp.getId();
                Logger.i("toJump:" + toJump + "---id:" + id);
                Intent jumpIntent = new Intent();
                Bundle extras = new Bundle();
                // Every target activity gets the id under the key id.
                extras.putString("id", id);
                //1 通知 2 事件详情
                if (toJump == 1) {
                    jumpIntent.setClass(context, NoticeDetailActivity.class);
                } else if (toJump == 2) {
                    jumpIntent.setClass(context, EventDetailActivity.class);
                } else {
                    jumpIntent.setClass(context, MainProjectActivity.class);
                }
                // A receiver's Context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                jumpIntent.putExtras(extras);
                context.startActivity(jumpIntent);
            } catch (JsonParseException e) {
                //解析出错就不做任何处理
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds and posts one auto-cancelling notification with the given title and text; "" + turns
     * a null title or text into the text null.
     */
    private static void simpleNotify(Context context, String title, String data) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(App.getInstance());

        builder.setTicker("沃家总管");

        builder.setContentTitle(title + "");
        builder.setContentText(data + "");

        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        Intent intent = new Intent(App.getInstance(), MainProjectActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(App.getInstance(), 1, intent, 0);
        builder.setContentIntent(pIntent);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);//使用全部默认的提示方式

        Notification notification = builder.build();

        manager.notify(messageNotificationID, notification);
        messageNotificationID++;
    }

}
