/*
 * Callback for a click on a photo item, giving its position, its model.PhotoInfo and the clicked
 * view.
 */
package com.sytato.kojicam.util;

import android.view.View;

public interface PhotoOpenListener {
    public void onItemClick(int position, model.PhotoInfo item, View view);
}
