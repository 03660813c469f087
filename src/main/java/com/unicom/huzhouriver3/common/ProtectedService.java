/*
 * Runs as a started foreground service that keeps the app process alive. onCreate builds a
 * low-importance notification with a custom layout and calls startForeground. onStartCommand asks
 * the system to restart the service if it is killed.
 */
package com.unicom.huzhouriver3.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.activity.MainProjectActivity;

public class ProtectedService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after killing it, then call
        // onStartCommand again with a null intent.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // From API 26 a notification shows only on a channel, and startForeground needs one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("protected", "后台运行", NotificationManager.IMPORTANCE_LOW));
        }
        //创建一个构建器，内容使用自定义布局
        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplication(), "protected");

        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notification);

        notification.setContent(rv);
        notification.setSmallIcon(R.mipmap.ic_launcher);//设置小图标
        notification.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);//设置通知对象的可见性
        notification.setDefaults(NotificationCompat.DEFAULT_ALL);//使用全部默认的提示方式
        notification.setContentText("湖州智慧巡河正在运行");
        Intent intent = new Intent(this, MainProjectActivity.class);
        // Tapping the notification opens MainProjectActivity. FLAG_IMMUTABLE declares the
        // PendingIntent's mutability, which Android 12 and later require.
        notification.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        //以前台服务运行，保持进程存活
        startForeground(101, notification.build());
    }
}
