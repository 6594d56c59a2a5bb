/*
 * Writes a d_2 through an encoder context, one named entry per field, each under its own key. A
 * field that is unset is left out and not written as null. The int field counts as unset when it
 * equals Integer.MIN_VALUE, and each string field counts as unset when it is null.
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class c_2 implements com.google.firebase.d.d_2<d_2> {

  @Override
  public void a(Object value , Object encoder)
      throws com.google.firebase.d.c_2, IOException {
    d_2 clientInfo = (d_2) value;
    com.google.firebase.d.e_2 objectEncoderContext = (com.google.firebase.d.e_2) encoder;
    // Integer.MIN_VALUE is the code's unset marker here, so a real value of MIN_VALUE could not be
    // sent.
    if (clientInfo.i() != Integer.MIN_VALUE) {
      objectEncoderContext.a("sdkVersion", clientInfo.i());
    }
    if (clientInfo.f() != null) {
      objectEncoderContext.a("model", clientInfo.f());
    }
    if (clientInfo.d() != null) {
      objectEncoderContext.a("hardware", clientInfo.d());
    }
    if (clientInfo.b() != null) {
      objectEncoderContext.a("device", clientInfo.b());
    }
    if (clientInfo.h() != null) {
      objectEncoderContext.a("product", clientInfo.h());
    }
    if (clientInfo.g() != null) {
      objectEncoderContext.a("osBuild", clientInfo.g());
    }
    if (clientInfo.e() != null) {
      objectEncoderContext.a("manufacturer", clientInfo.e());
    }
    if (clientInfo.c() != null) {
      objectEncoderContext.a("fingerprint", clientInfo.c());
    }
  }
}
