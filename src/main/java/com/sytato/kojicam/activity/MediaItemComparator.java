package com.sytato.kojicam.activity;

import app.filter.effect.DustOverlay;

import java.util.Comparator;

/**
 * Shared, stateless instance; it casts both arguments to DustOverlay, so other element types throw
 * ClassCastException.
 */
public final class MediaItemComparator implements Comparator {
    public static final MediaItemComparator INSTANCE = new MediaItemComparator();

    private MediaItemComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return BillingAdActivity.lambda$sortToBeOnTop$2((DustOverlay) obj, (DustOverlay) obj2);
    }
}
