// Stand-in for Fabric (the crash-reporting kit host, not served): inert; the kits are not started.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
