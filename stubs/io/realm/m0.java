// Stand-in for Realm (io.realm, not usable on a JVM): the proxy interface Realm generates for model.PhotoFlags
// (obfuscated name); only the getters the model overrides.
package io.realm;

import java.util.Date;

public interface m0 {
    Date B();
    boolean F();
    Boolean R();
    Date S();
    Long a();
    Date a0();
    Date c();
    Date h();
    Boolean p();
    String h0();
    Boolean z();
}
