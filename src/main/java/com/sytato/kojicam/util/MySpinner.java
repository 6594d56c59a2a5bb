/*
 * Spinner that reports selections only through its own setSelection, calling the stored listener
 * with null parent and view and an id of 0, so the listener can rely on the position alone.
 */
package com.sytato.kojicam.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public class MySpinner extends AppCompatSpinner {
    AdapterView.OnItemSelectedListener itemSelectedListener;
    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        // The listener is not passed to the base class, so it hears nothing but the call in
        // setSelection below.
        this.itemSelectedListener = listener;
    }

    // Also notifies the listener when the same position is selected again
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // There is no null check here: calling setSelection before a listener is set throws
        // NullPointerException.
        if(position == getSelectedItemPosition()) {
            itemSelectedListener.onItemSelected(null, null, position, 0);
        }
    }
}
