/*
 * Raw Comparator that casts both arguments to DustOverlay and delegates the ordering to
 * BillingAdActivity.compareLockedFirst.
 */
package com.sytato.kojicam.activity;

import app.filter.effect.DustOverlay;

import java.util.Comparator;

public final class DustLockedFirstComparator implements Comparator {
    /**
     * Stateless, so the single shared instance serves every sort.
     */
    public static final DustLockedFirstComparator INSTANCE = new DustLockedFirstComparator();

    private DustLockedFirstComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return BillingAdActivity.compareLockedFirst((DustOverlay) first, (DustOverlay) second);
    }
}
