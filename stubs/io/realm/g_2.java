// Stand-in for Realm (io.realm, not usable on a JVM): DynamicRealmObject (obfuscated name), an object seen
// by a migration. There are no schema versions here, so it carries nothing.
package io.realm;

public class g_2 {
}
