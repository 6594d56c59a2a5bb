// Stand-in for the transport backend (obfuscated com.google.android.datatransport.cct.b, not served): the value
// types the JSON encoders in this package read; network connection info (mobile subtype, network
// type).
package com.google.android.datatransport.cct.b;

public interface j_2 {
    enum a_2 { UNKNOWN_MOBILE_SUBTYPE }

    enum b_2 { MOBILE, WIFI }

    a_2 b();

    b_2 c();
}
