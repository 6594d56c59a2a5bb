/*
 * Runnable that calls tick() on its Countdown. Countdown posts one instance of it many times, so a
 * single removeCallbacks cancels all pending ticks.
 */
package com.sytato.kojicam.util;

public final class TickRunnable implements Runnable {
    private final Countdown countdown;

    public TickRunnable(Countdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public final void run() {
        this.countdown.tick();
    }
}
