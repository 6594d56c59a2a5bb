// Stand-in for the folder-chooser library (the obfuscated d.g.a.a.a.a_2; not served): a dialog listing the
// sub-folders of the current folder plus "..". Tapping one enters it, the positive button hands the current
// folder to the listener, and the optional neutral button makes a new folder in it.
package lib.file.core.io.save;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileSaver {
    public interface FileSavedListener {
        void onFileSaved(String path, File dir);
    }

    private final Context context;
    private boolean dirOnly = true, showHidden;
    private boolean allowNewFolder;
    private File dir;
    private FileSavedListener listener;
    private AlertDialog dialog;

    public FileSaver(Context context) {
        this.context = context;
    }

    // dirOnly: list folders only (otherwise files too, shown but not chosen); showHidden: list dot-names.
    public void setFilter(boolean dirOnly, boolean showHidden) {
        this.dirOnly = dirOnly;
        this.showHidden = showHidden;
    }

    public void setStartPath(String path) {
        dir = path == null ? null : new File(path);
    }

    public void setListener(FileSavedListener listener) {
        this.listener = listener;
    }

    public void setAllowNewFolder(boolean allow) {
        allowNewFolder = allow;
    }

    public void build() {
        if (dir == null || !dir.isDirectory()) {
            dir = Environment.getExternalStorageDirectory();
        }
        List<String> names = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                if ((f.isDirectory() || !dirOnly) && (showHidden || !f.getName().startsWith("."))) {
                    names.add(f.getName());
                }
            }
        }
        names.sort(null);
        if (dir.getParentFile() != null) {
            names.add(0, "..");
        }
        String[] items = names.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(dir.getAbsolutePath())
                .setItems(items, (d, which) -> {
                    File next = "..".equals(items[which]) ? dir.getParentFile() : new File(dir, items[which]);
                    if (next.isDirectory()) {
                        dir = next;
                    }
                    reopen();
                })
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onFileSaved(dir.getAbsolutePath(), dir);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (allowNewFolder) {
            builder.setNeutralButton("New folder", (d, which) -> askNewFolder());
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    private void reopen() {
        build();
        show();
    }

    private void askNewFolder() {
        EditText name = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle("New folder")
                .setView(name)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    File created = new File(dir, name.getText().toString().trim());
                    if (created.isDirectory() || created.mkdirs()) {
                        dir = created;
                    }
                    reopen();
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> reopen())
                .show();
    }
}
