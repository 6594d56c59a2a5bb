// Stand-in for Realm (io.realm, not usable on a JVM): the proxy interface Realm generates for model.PhotoInfo
// (obfuscated name); only the getters the model overrides.
package io.realm;

import java.util.Date;

public interface q0 {
    Long a();
    Date Y();
    String O();
    Date c();
    String f();
    String s();
    Date X();
}
