package com.sytato.kojicam.activity;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * The date spinner's listener in FilterActivity.setupDateList. Besides the spinner callbacks it
 * takes the picked date (from FilterDateSetListener) and the date dialog's cancel button (from
 * FilterDateDialogClickListener).
 */
public abstract class FilterActivityDateHandler implements AdapterView.OnItemSelectedListener {

    /**
     * Month follows DatePicker's convention and counts from 0 for January.
     */
    public abstract void onDatePicked(Calendar calendar, DatePicker datePicker, int year, int month, int dayOfMonth);

    /**
     * which is the pressed button, one of DialogInterface's BUTTON_ constants.
     */
    public abstract void onDateDialogClick(DialogInterface dialog, int which);
}
