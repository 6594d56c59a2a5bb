/*
 * Task that calls BillingAdActivity.onPurchaseSucceeded when run, so the handling can be posted
 * rather than called inline.
 */
package com.sytato.kojicam.activity;

public final class PurchaseSucceededRunnable implements Runnable {

    private final BillingAdActivity owner;

    public PurchaseSucceededRunnable(BillingAdActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.onPurchaseSucceeded();
    }
}
