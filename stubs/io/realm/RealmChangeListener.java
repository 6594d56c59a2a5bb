// Stand-in for Realm (io.realm, not usable on a JVM): change callback.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
