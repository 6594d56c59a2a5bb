// Stand-in for Realm (io.realm, not usable on a JVM): RealmObjectSchema (obfuscated name); only its
// Function interface (c_2), applied to each object during a migration.
package io.realm;

public class e0 {
    public interface c_2 {
        void a(g_2 object);
    }
}
