/*
 * Groups report files under one identifier string and an own copy of the `p0.g` map. Accessors
 * return the first file, its name, the whole array, and a read-only view of the map; `remove()`
 * logs and deletes every file.
 */
package com.crashlytics.android.e;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class z implements o0 {
    private final File[] a;
    private final Map<String, String> b;
    private final String c;

    public z(String c, File[] a) {
        this.a = a;
        // The `HashMap` copy constructor copies the entries now, so later changes to `p0.g` don't
        // appear here, and `t()` only hands out an unmodifiable view of this copy.
        this.b = new HashMap<>(p0.g);
        this.c = c;
    }

    @Override
    public void remove() {
        for (File file : a) {
            f.a.a.a.c_2.f().d("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            file.delete();
        }
    }

    @Override
    public o0.a_2 s() {
        return o0.a_2.JAVA;
    }

    @Override
    public Map<String, String> t() {
        return Collections.unmodifiableMap(b);
    }

    @Override
    public String u() {
        return c;
    }

    @Override
    public File v() {
        // Assumes the array has at least one file; an empty array throws
        // `ArrayIndexOutOfBoundsException` here and in `x()`.
        return a[0];
    }

    @Override
    public File[] w() {
        return a;
    }

    @Override
    public String x() {
        return a[0].getName();
    }
}
