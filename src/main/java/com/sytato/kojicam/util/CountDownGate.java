package com.sytato.kojicam.util;

import java.util.concurrent.CountDownLatch;

/**
 * One-shot gate: release hands over a value once, and await blocks until it has.
 */
public class CountDownGate<T> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile T value;

    public void release(T value) {
        // The value is set before the count-down, so await sees it. A later release overwrites the
        // value but does not block.
        this.value = value;
        latch.countDown();
    }

    public T await() throws InterruptedException {
        latch.await();
        return value;
    }
}
