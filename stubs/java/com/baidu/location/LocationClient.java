// Stand-in for the Baidu location SDK's client: replays the track in system property baidu.location.track ("lat,lng[,radius];...") as fixes.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() reads the system properties baidu.location.track ("lat,lng;lat,lng;..." with an optional
 * third value, the accuracy radius in metres) and baidu.location.interval (milliseconds, default the
 * option's scan span). It posts the first point to the listeners on the main thread at once, then
 * the next one every interval, and repeats the last point once the track ends. A scan span of 0
 * gives one fix only. Without a track there is no fix.
 */
public class LocationClient {
    public static final String TRACK_PROPERTY = "baidu.location.track";
    public static final String INTERVAL_PROPERTY = "baidu.location.interval";
    private static final float DEFAULT_RADIUS = 10f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private String[] track;
    private long interval;
    private int next;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            String[] values = track[next].trim().split(",");
            BDLocation location = new BDLocation();
            location.setLatitude(Double.parseDouble(values[0].trim()));
            location.setLongitude(Double.parseDouble(values[1].trim()));
            location.setRadius(values.length > 2 ? Float.parseFloat(values[2].trim()) : DEFAULT_RADIUS);
            if (next < track.length - 1) {
                next++;
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && interval > 0) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        String trackSetting = System.getProperty(TRACK_PROPERTY, "").trim();
        if (trackSetting.isEmpty()) {
            return;
        }
        track = trackSetting.split(";");
        interval = Long.getLong(INTERVAL_PROPERTY, option.getScanSpan());
        next = 0;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }
}
