// Stand-in for the transport backend (obfuscated com.google.android.datatransport.cct.b, not served): the value
// types the JSON encoders in this package read; client info with its client type.
package com.google.android.datatransport.cct.b;

public interface f_2 {
    enum a_2 { UNKNOWN, ANDROID }

    d_2 b();

    a_2 c();
}
