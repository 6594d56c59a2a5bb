/*
 * Encodes an f_2 with two optional entries, clientType and androidClientInfo, each skipped when
 * its getter returns null.
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class n implements com.google.firebase.d.d_2<f_2> {

  @Override
  public void a(Object object, Object objectEncoderContext)
      throws com.google.firebase.d.c_2, IOException {
    f_2 clientInfo = (f_2) object;
    com.google.firebase.d.e_2 encoderContext = (com.google.firebase.d.e_2) objectEncoderContext;
    if (clientInfo.c() != null) {
      // The enum goes out as its name() string, not its ordinal.
      encoderContext.a("clientType", clientInfo.c().name());
    }
    if (clientInfo.b() != null) {
      encoderContext.a("androidClientInfo", clientInfo.b());
    }
  }
}
