// Stand-in for Realm (io.realm, not usable on a JVM): base of the model classes. Objects are plain
// Java objects held by the project's store (RealmManager); the store marks a removed row deleted.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements RealmModel, Serializable {
    private transient boolean deleted;

    public final boolean isValid() {
        return !deleted;
    }

    /**
     * Always false, whereas objects held by Realm give true.
     */
    public final boolean isManaged() {
        return false;
    }

    public final void markDeleted() {
        deleted = true;
    }
}
