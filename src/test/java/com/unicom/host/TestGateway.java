package com.unicom.host;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The gateway for tests: one MockWebServer on the address of the gateway.url setting, which App
 * hands to the network part (the gateway client keeps its first base URL for the whole run).
 */
public final class TestGateway {
    private static volatile AtomicInteger pending = new AtomicInteger();
    private static MockWebServer server;

    /**
     * The server with an empty reply queue and no recorded requests left from earlier tests, and
     * a fresh event bus, so that no screen of an earlier test still listens, and no crash reporter.
     */
    public static synchronized MockWebServer reset() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.start(URI.create(System.getProperty("gateway.url")).getPort());
        }
        server.setDispatcher(new QueueDispatcher());
        // every task of a request (sending, reading, the reply on the main thread) is counted while it waits or runs
        AtomicInteger counted = new AtomicInteger();
        pending = counted;
        RxJavaPlugins.setScheduleHandler(task -> {
            counted.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    counted.decrementAndGet();
                }
            };
        });
        // App's crash reporter ends the process on an uncaught error: a reply that an earlier
        // test's screen gets after that test ended must not end the whole test run.
        Thread.setDefaultUncaughtExceptionHandler(null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        while (server.takeRequest(1, TimeUnit.MILLISECONDS) != null) {
            // drop requests of earlier tests
        }
        return server;
    }

    public static RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /**
     * Runs the main looper, in real time, until the condition holds (5 s at most).
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until nothing is pending: no request's task waits or runs, the looper is idle. */
    public static void idleUntilSettled() throws Exception {
        idleUntil(() -> pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private TestGateway() {
    }
}
