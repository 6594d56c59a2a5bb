// Stand-in for Fabric's logger (obfuscated f.a.a.a.c_2, not served), used by the library fragment
// com/crashlytics/android/e/z.java; inert.
package f.a.a.a;

public class c_2 {
    private static final c_2 LOGGER = new c_2();

    public static c_2 f() {
        return LOGGER;
    }

    public void d(String tag, String msg) {
    }
}
