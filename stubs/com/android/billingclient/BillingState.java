// Stand-in for Google Play Billing (not served): holds the purchase state, which is "unpaid". Nothing in
// the program sets it; only a test's own call may set it paid.
package com.android.billingclient;

public final class BillingState {
    private static volatile boolean purchased;

    private BillingState() {
    }

    public static boolean isPurchased() {
        return purchased;
    }

    public static void setPurchasedForTest(boolean value) {
        purchased = value;
    }
}
