// Stand-in for the Firebase encoders (obfuscated com.google.firebase.d, not served), needed by the library
// fragments com/google/android/datatransport/cct/b/*.java: the encoder context that takes named fields.
package com.google.firebase.d;

import java.io.IOException;

public interface e_2 {
    e_2 a(String name, Object value) throws IOException;

    e_2 a(String name, int value) throws IOException;
}
