/*
 * Binds the image filter screen's save button to target.save, after the parent binding has wired
 * the shared filter views.
 */
package com.sytato.kojicam.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chahal.kojican.R;

public class ImageFilterActivity_ViewBinding extends FilterActivity_ViewBinding {

    public ImageFilterActivity_ViewBinding(final ImageFilterActivity target, View source) {
        super(target, source);
        // Throws if the layout lacks button_save; debouncing drops rapid repeat taps.
        Utils.findRequiredView(source, R.id.button_save, "method 'save'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }
}
