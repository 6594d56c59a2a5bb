// Stand-in for Realm (io.realm, not usable on a JVM): the marker of stored model classes.
package io.realm;

public interface RealmModel {
}
