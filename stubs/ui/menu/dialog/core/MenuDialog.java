// Stand-in for the list-dialog library (the obfuscated k.a.a.a_2.k_2 and ui.menu.dialog.core.MenuDialog;
// not served): a titled list of options over AlertDialog.setItems. The option icons are not shown and the
// show animation is not rebuilt.
package ui.menu.dialog.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public class MenuDialog {
    private final Context context;
    private boolean dark;
    private boolean titleMultiline;
    private String title;
    private String[] items;
    private DialogInterface.OnClickListener listener;

    public MenuDialog(Context context) {
        this.context = context;
    }

    public void setStyle(boolean dark) {
        this.dark = dark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Shows the whole title (e.g. a long folder path) over several lines.
    public void setTitleMultiline(boolean multiline) {
        titleMultiline = multiline;
    }

    public void setItems(String[] items, int[] icons, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    // Length of the show animation in ms.
    public void setDuration(int ms) {
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, dark
                ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert)
                .setItems(items, listener);
        if (titleMultiline) {
            TextView view = new TextView(builder.getContext());
            int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, 0);
            view.setTextSize(18);
            view.setText(title);
            builder.setCustomTitle(view);
        } else {
            builder.setTitle(title);
        }
        builder.show();
    }
}
