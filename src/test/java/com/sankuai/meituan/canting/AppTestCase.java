package com.sankuai.meituan.canting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StubServer;

import com.sankuai.meituan.canting.support.ServerConfig;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stub backend once and points the app at it, before the app itself starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = new StubServer(new File("stubs/seed.json")).start(0);
        }
        ServerConfig.setBaseUrl(server.baseUrl());
    }

    /** Lets the worker threads answer, then runs what they posted to the main thread. */
    protected static void settle() {
        for (int i = 0; i < 50; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
