// Stand-in for Crashlytics internals (obfuscated, not served): a stored crash report, as the library
// fragment com/crashlytics/android/e/z.java implements it (remove, type, headers, id, first file, files,
// file name).
package com.crashlytics.android.e;

import java.io.File;
import java.util.Map;

interface o0 {
    enum a_2 { JAVA, NATIVE }

    void remove();

    a_2 s();

    Map<String, String> t();

    String u();

    File v();

    File[] w();

    String x();
}
