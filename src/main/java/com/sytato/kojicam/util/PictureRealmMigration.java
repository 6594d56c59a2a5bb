package com.sytato.kojicam.util;

import io.realm.g_2;

/**
 * Schema steps of the photo store. The store keeps its rows as plain objects in one file and has no
 * schema versions, so the step from 42 to 43 has nothing to change.
 */
public class PictureRealmMigration {
    /**
     * No field changes, so the object passes through untouched.
     */
    static void migrateSchema42To43(g_2 object) {
    }
}
