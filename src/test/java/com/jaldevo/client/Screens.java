package com.jaldevo.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * What the host does between a user's steps: run the main looper until the app shows what a step waits
 * for (Retrofit answers arrive from the stand-in on another thread and are posted to the main looper).
 */
public final class Screens {
    private static final long TIMEOUT_MS = 10000;

    private Screens() {
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for: " + what);
                }
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper once, as between two taps. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
