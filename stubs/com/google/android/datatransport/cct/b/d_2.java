// Stand-in for the transport backend (obfuscated com.google.android.datatransport.cct.b, not served): the value
// types the JSON encoders in this package read; client info (sdk version, model, hardware, device,
// product, os build, manufacturer, fingerprint).
package com.google.android.datatransport.cct.b;

public interface d_2 {
    int i();

    String f();

    String d();

    String b();

    String h();

    String g();

    String e();

    String c();
}
