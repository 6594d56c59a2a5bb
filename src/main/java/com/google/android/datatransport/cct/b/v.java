/*
 * Encodes a j_2 as up to two string entries, mobileSubtype and networkType.
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class v
    implements com.google.firebase.d.d_2<j_2> {

  @Override
  public void a(Object value , Object encoder)
      throws com.google.firebase.d.c_2, IOException {
    j_2 networkConnectionInfo = (j_2) value;
    com.google.firebase.d.e_2 objectEncoderContext = (com.google.firebase.d.e_2) encoder;
    // Each enum is written by name(), and only when its getter is not null, so an absent type
    // leaves its key out.
    if (networkConnectionInfo.b() != null) {
      objectEncoderContext.a(
          "mobileSubtype", networkConnectionInfo.b().name());
    }
    if (networkConnectionInfo.c() != null) {
      objectEncoderContext.a(
          "networkType", networkConnectionInfo.c().name());
    }
  }
}
