// Stand-in for Crashlytics (crash reporting, not served): inert; nothing is collected or sent.
package com.crashlytics.android;

public class Crashlytics {
    public static void log(int priority, String tag, String msg) {
    }

    public static void logException(Throwable throwable) {
    }
}
