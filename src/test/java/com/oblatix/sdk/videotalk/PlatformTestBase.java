package com.oblatix.sdk.videotalk;

import android.app.Application;

import com.oblatix.server.MeetingServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Base of the SDK tests: the meeting platform stand-in runs in-process for each test class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class PlatformTestBase {
    private static MeetingServer server;

    @BeforeClass
    public static void startPlatform() throws Exception {
        server = new MeetingServer();
        System.setProperty("oblatix.host", server.address());
    }

    @AfterClass
    public static void stopPlatform() {
        server.stop();
        System.clearProperty("oblatix.host");
    }

    /** A private field of the SDK or of the engine stand-in. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String field) {
        return (T) ReflectionHelpers.getField(o, field);
    }

    /** A fixed-size C string field of the engine's parameters. */
    public static String text(byte[] field) {
        return new String(field).trim();
    }
}
