/*
 * Task that calls BillingAdActivity.reloadBilling when run, letting a billing reload be scheduled
 * through a handler or executor.
 */
package com.sytato.kojicam.activity;

public final class ReloadBillingRunnable implements Runnable {

    private final BillingAdActivity owner;

    public ReloadBillingRunnable(BillingAdActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.reloadBilling();
    }
}
