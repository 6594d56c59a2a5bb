// Stand-in for Crashlytics internals (obfuscated, not served): the header map each invalid-session report
// starts from (read by the library fragment z.java).
package com.crashlytics.android.e;

import java.util.Collections;
import java.util.Map;

class p0 {
    static final Map<String, String> g = Collections.singletonMap("X-CRASHLYTICS-INVALID-SESSION", "1");
}
