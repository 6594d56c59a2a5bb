// Stand-in for the Firebase encoders (obfuscated com.google.firebase.d, not served), needed by the library
// fragments com/google/android/datatransport/cct/b/*.java: the encoder builder. Nothing here encodes,
// so the registrations are not kept.
package com.google.firebase.d.i;

import com.google.firebase.d.a_2;
import com.google.firebase.d.d_2;

public class c_2 {
    public <T> c_2 a(Class<T> type, d_2<? super T> encoder) {
        return this;
    }

    public a_2 a() {
        return new a_2() {
        };
    }
}
