package com.sytato.kojicam.tools;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric does not start the manifest's providers (FileProvider, Picasso's): this starts them. FileProvider
 * keeps the folders it serves in a static cache, while each test has new folders: the cache is emptied first.
 */
public final class AppProviders {
    private AppProviders() {
    }

    public static void startAll() throws Exception {
        // FileProvider's private static cache, read by reflection; if a FileProvider version names
        // it otherwise, this throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // providers is null when the manifest declares none.
        if (providers != null) {
            for (ProviderInfo p : providers) {
                // create(p) hands over the manifest's ProviderInfo, so each provider answers under
                // its declared authority.
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        }
    }
}
