/*
 * Task that calls BillingAdActivity.syncPurchases when run, so a purchase sync can be posted or
 * delayed.
 */
package com.sytato.kojicam.activity;

public final class SyncPurchasesRunnable implements Runnable {

    private final BillingAdActivity owner;

    public SyncPurchasesRunnable(BillingAdActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.syncPurchases();
    }
}
