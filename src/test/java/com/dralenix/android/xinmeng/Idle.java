package com.dralenix.android.xinmeng;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper while the stand-in servers answer on other threads. */
public final class Idle {

    private Idle() {
    }

    /** Runs the main looper until the condition holds, for ten seconds at most; returns the condition. */
    public static boolean until(BooleanSupplier condition) {
        // Two hundred rounds of a 50 ms sleep give the ten-second ceiling; the condition is
        // checked before each round, so one that already holds returns without any sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // One more idle after the loop runs whatever a reply posted during the last sleep before
        // the condition is read.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Runs the main looper for about a second, for what has no condition to wait on. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // The interrupt flag stays set, so every later sleep throws at once and the rest of
            // the loop runs without waiting.
            Thread.currentThread().interrupt();
        }
    }
}
