/*
 * Builds two dialogs for the activity. The countdown dialog shows large digits on a transparent
 * window and runs a Countdown wired to three listeners: DismissOnFinish closes it and runs the
 * action when the count ends, while DialogClickListener and DialogCancelListener close or cancel
 * it and reset the count, so the action runs only after a full count. The progress dialog is a
 * full-screen layout with its image rotated by the given angle. Both are returned unshown.
 */
package com.sytato.kojicam.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.chahal.kojican.R;
import com.sytato.kojicam.activity.BillingAdActivity;

public class DialogUtil {
    /**
     * Only Context features of the activity are used here.
     */
    public static Dialog createCountdownDialog(final BillingAdActivity activity, Runnable onFinishAction, Integer countdownSeconds) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView countdownView = new TextView(activity);
        builder.setView(countdownView);
        // Pads one-digit values to two: 5 gives "05", 12 stays "12". countdownSeconds must not be
        // null, because the comparison unboxes it.
        final String secondsText = countdownSeconds < 10 ? "0" + countdownSeconds : String.valueOf(countdownSeconds);
        countdownView.setText("00:" + secondsText);
        countdownView.setGravity(4);
        countdownView.setGravity(Gravity.CENTER_HORIZONTAL);
        countdownView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        countdownView.setTextSize(140.0F);
        final AlertDialog dialog = builder.create();

        // A transparent background leaves only the large digits visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The count starts in this call, not when the caller shows the dialog.
        final Countdown countdown = new Countdown(countdownView, countdownSeconds);
        countdown.setListener(new DismissOnFinish(dialog, onFinishAction));
        countdown.setSeconds(countdownSeconds);
        countdown.start();
        countdownView.setOnClickListener(new DialogClickListener(dialog, countdown));
        dialog.setOnCancelListener(new DialogCancelListener(countdown));
        return dialog;
    }

    public static Dialog createProgressDialog(AppCompatActivity activity, Integer rotation) {
        // Full-screen theme with no title bar; setLayout then stretches the window to fill its
        // parent in both directions.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_progress);
        if(dialog.getWindow()!= null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        View image = dialog.findViewById(R.id.image);
        // The angle is in degrees, e.g. 90 turns the image a quarter turn clockwise; a null
        // rotation throws on unboxing.
        image.setRotation((float)rotation);
        return dialog;
    }
}
