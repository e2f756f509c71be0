package com.alnedex.cfdr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnedex.cfdr.config.UrlData;
import com.alnedex.cfdr.stub.StubServer;

import java.net.URI;
import java.util.concurrent.Callable;

/**
 * Test helpers: the stand-in server on the port of the app's base URL, and waiting for replies that
 * come back on the paused main looper.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void startServer() {
        StubServer.start(URI.create(UrlData.getBaseUrl()).getPort());
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }
}
