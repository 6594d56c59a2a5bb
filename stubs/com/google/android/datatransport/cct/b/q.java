// Stand-in for the transport backend (obfuscated com.google.android.datatransport.cct.b, not served): the value
// types the JSON encoders in this package read; the encoder of g_2, which writes nothing.
package com.google.android.datatransport.cct.b;

public final class q implements com.google.firebase.d.d_2<g_2> {
    @Override
    public void a(Object value, Object context) {
    }
}
