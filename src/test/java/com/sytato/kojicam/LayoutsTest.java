/*
 * Inflates every listed layout under both app themes and checks that each one yields a view, so a
 * missing resource, attribute or view class fails here rather than on a device.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.chahal.kojican.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout inflates under the app theme: a missing resource or view class is a screen that can't open. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * The test inflates only what this array names, so a new layout needs an entry here to be
     * covered.
     */
    private static final int[] LAYOUTS = {
            R.layout.activity_permission, R.layout.activity_preview_video, R.layout.activity_view_image,
            R.layout.activity_setting, R.layout.popup_setting, R.layout.dialog_try_ezglitch,
            R.layout.dialog_progress, R.layout.dialog_input_preset_name, R.layout.layout_item_adjust,
            R.layout.list_item_filter, R.layout.list_item_light_leak, R.layout.list_item_preset,
            R.layout.list_item_picture, R.layout.activity_image, R.layout.activity_image_info, R.layout.activity_main,
            R.layout.activity_filter_image, R.layout.activity_filter_video,
    };

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() {
        // Each theme gets its own wrapper context, so an attribute missing from one theme fails
        // only under that theme.
        for (int style : new int[] {R.style.AppTheme, R.style.AppTheme_Light}) {
            ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), style);
            for (int layout : LAYOUTS) {
                // A null root means the root's layout params are not resolved against a parent,
                // and an inflation error throws and fails the test directly.
                View view = LayoutInflater.from(context).inflate(layout, null);
                // The message is the layout's resource entry name, so a failure says which file
                // broke.
                assertNotNull(context.getResources().getResourceEntryName(layout), view);
            }
        }
    }
}
