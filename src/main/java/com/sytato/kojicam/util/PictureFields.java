/*
 * Stateless singleton implementing e0.c_2; each call to a passes its object straight to
 * PictureRealmMigration.migrateSchema42To43.
 */
package com.sytato.kojicam.util;

import io.realm.e0;

public final class PictureFields implements e0.c_2 {
    public static final PictureFields INSTANCE = new PictureFields();

    private PictureFields() {
    }

    @Override
    public final void a(io.realm.g_2 object) {
        PictureRealmMigration.migrateSchema42To43(object);
    }
}
