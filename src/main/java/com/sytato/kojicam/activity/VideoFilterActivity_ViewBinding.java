/*
 * Binds the play button field and a debounced save click for VideoFilterActivity, after
 * FilterActivity_ViewBinding has bound the shared views. A missing view fails with the given field
 * or method description.
 */
package com.sytato.kojicam.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chahal.kojican.R;

public class VideoFilterActivity_ViewBinding extends FilterActivity_ViewBinding {
    public VideoFilterActivity_ViewBinding(VideoFilterActivity target, View source) {
        super(target, source);
        target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.button_play, "field 'mPlayButton'", ImageButton.class);
        Utils.findRequiredView(source, R.id.button_save, "method 'save'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }
}
