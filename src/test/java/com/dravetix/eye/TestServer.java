package com.dravetix.eye;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import stubserver.StubServer;

/**
 * Runs the server stand-in once per test JVM and points the code's base URL setting at it; waits for
 * work that crosses threads to reach the main looper.
 */
public final class TestServer {
    /**
     * Static, so one server serves every test in the JVM.
     */
    public static StubServer server;

    /**
     * Synchronized so two first calls cannot start two servers; port 0 takes any free port, and
     * the base URL property is set only when the server first starts.
     */
    public static synchronized StubServer start() throws java.io.IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("api.base.url", server.url());
        }
        return server;
    }

    /** Idles the main looper until the activity starts another one, for at most 10 s. */
    public static Intent nextStarted(Activity activity) {
        // 200 rounds with a 50 ms sleep make the 10 s limit; returns null on timeout.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            sleep();
        }
        return null;
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static boolean await(java.util.function.BooleanSupplier condition) {
        // The condition is checked after each idle, so one that already holds returns after a
        // single idle.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            sleep();
        }
        return false;
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Interruption becomes an unchecked exception, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
