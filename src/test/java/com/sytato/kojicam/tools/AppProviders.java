package com.sytato.kojicam.tools;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Robolectric does not start the manifest's providers (FileProvider, Picasso's): this starts them. */
public final class AppProviders {
    private AppProviders() {
    }

    public static void startAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo p : providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        }
    }
}
