/*
 * Encodes an e_2 by passing whatever its a() returns to the encoder context under the single key
 * "logRequest".
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class l implements com.google.firebase.d.d_2<e_2> {

  @Override
  public void a(Object object, Object objectEncoderContext)
      throws com.google.firebase.d.c_2, IOException {
    e_2 logRequest = (e_2) object;
    com.google.firebase.d.e_2 encoderContext = (com.google.firebase.d.e_2) objectEncoderContext;
    encoderContext.a("logRequest", logRequest.a());
  }
}
