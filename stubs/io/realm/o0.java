// Stand-in for Realm (io.realm, not usable on a JVM): the proxy interface Realm generates for model.EditSettings
// (obfuscated name); only the getters the model overrides.
package io.realm;

import java.util.Date;

public interface o0 {
    Long a();
    String W();
    Date j0();
    Integer b();
    Integer l();
    Integer H();
    String q();
    String Q();
    String v0();
    Float w0();
    Float r0();
    Float y();
    Float J();
    Float b0();
    Float A();
    Integer t0();
    Float n0();
    Float P();
    Boolean x();
    Boolean y0();
    Float e0();
    Float n();
    Float t();
    Float x0();
    Float B0();
    Float s0();
    Float Z();
    Float v();
    Float o0();
    Integer C0();
    Float E();
    Float G();
    Float I();
}
