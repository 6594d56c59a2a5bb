// Stand-in for the Firebase encoders (obfuscated com.google.firebase.d, not served), needed by the library
// fragments com/google/android/datatransport/cct/b/*.java: the built encoder.
package com.google.firebase.d;

public interface a_2 {
}
