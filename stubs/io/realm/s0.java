// Stand-in for Realm (io.realm, not usable on a JVM): the proxy interface Realm generates for model.AdjustmentSettings
// (obfuscated name); only the getters the model overrides.
package io.realm;

public interface s0 {
    Long a();
    Boolean L();
    String b();
    Long C();
    Integer U();
    Integer p0();
    String z0();
    Integer d0();
    Integer T();
    Integer u();
    Integer k();
    Integer A0();
    Integer w();
    Integer i0();
    Integer c0();
    Integer g0();
    Integer q0();
    Integer j();
    Integer m0();
    Integer l0();
    Integer N();
    Integer M();
    Float k0();
    Integer u0();
    Integer D();
    Integer K();
    Integer V();
    Integer o();
    Integer f0();
    Integer m();
}
