package com.sytato.kojicam.tools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

/** A user's steps on a screen: taps, list rows, seek bars, dialog rows; waiting for background work. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper until the condition holds (background threads post back to it). */
    public static void idleUntil(BooleanSupplier done) {
        // 20-second limit; the last check after the loop still counts, so a condition that turns
        // true right at the end passes.
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                // Gives background threads time to post their results before the next idle().
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void click(View view) {
        // performClick() is false when the view has no click listener, so a tap that did nothing
        // fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 1080x200 layout binds the row's view holder; findViewHolderForAdapterPosition
        // gives null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Moves a seek bar as a user does (the change reaches the listener as the user's). */
    public static void seek(SeekBar bar, int progress) {
        Bundle args = new Bundle();
        // Through the accessibility action the listener gets fromUser true, which setProgress()
        // would not give.
        args.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, progress);
        assertTrue(bar.performAccessibilityAction(android.R.id.accessibilityActionSetProgress, args));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the list dialog shown last. */
    public static void clickDialogRow(int row) {
        // The cast fails when the dialog shown last is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
