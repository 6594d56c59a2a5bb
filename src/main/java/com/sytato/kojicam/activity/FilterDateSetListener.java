/*
 * Passes a date picked in a DatePickerDialog to the date handler, adding a calendar fixed at
 * construction; the month arrives as DatePickerDialog reports it, zero-based, so January is 0.
 */
package com.sytato.kojicam.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class FilterDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final FilterActivityDateHandler handler;
    private final Calendar calendar;

    public FilterDateSetListener(FilterActivityDateHandler handler,
                          Calendar calendar) {
        this.handler = handler;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        handler.onDatePicked(calendar, view, year, month, day);
    }
}
