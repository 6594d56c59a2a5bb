/*
 * Builds one encoder by registering a field encoder for each of six classes on a builder, then
 * returns what the builder's a() produces.
 */
package com.google.android.datatransport.cct.b;

public class o {

  public static com.google.firebase.d.a_2 a() {
    com.google.firebase.d.i.c_2 builder = new com.google.firebase.d.i.c_2();
    builder.a(e_2.class, new l());
    builder.a(h_2.class, new s());
    builder.a(f_2.class, new n());
    builder.a(g_2.class, new q());
    builder.a(d_2.class, new c_2());
    builder.a(
        j_2.class, new v());
    return builder.a();
  }
}
