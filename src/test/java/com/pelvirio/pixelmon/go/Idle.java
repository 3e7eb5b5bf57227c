/*
 * Polls a condition while moving the paused Robolectric main looper's clock forward 100 ms at a
 * time, and sleeps 20 ms of real time between rounds so other threads can post their work; it
 * fails after 15 s of wall-clock time.
 */
package com.pelvirio.pixelmon.go;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the paused main looper until a condition holds, while the app's background threads (the
 * configuration fetch, the splash timer, Picasso) do their work.
 */
public final class Idle {
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in 15 s");
            }
            // Runs the main-thread tasks that fall due in the next 100 ms of looper time, such as
            // posted SDK answers and timer callbacks.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
