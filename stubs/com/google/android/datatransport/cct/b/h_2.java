// Stand-in for the transport backend (obfuscated com.google.android.datatransport.cct.b, not served): the value
// types the JSON encoders in this package read; a log event (no field is encoded).
package com.google.android.datatransport.cct.b;

public interface h_2 {
}
