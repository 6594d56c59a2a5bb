// Stand-in for the Firebase encoders (obfuscated com.google.firebase.d, not served), needed by the library
// fragments com/google/android/datatransport/cct/b/*.java: an object encoder. Erased form, as the
// fragments override a(Object, Object).
package com.google.firebase.d;

import java.io.IOException;

public interface d_2<T> {
    void a(Object value, Object context) throws c_2, IOException;
}
