/*
 * Reads the selected photo from the app and fills the info labels from its file, its image header
 * and the store's settings for its id; the back view closes the screen.
 */
package com.sytato.kojicam.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.chahal.kojican.R;
import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.ColorUtil;

import java.io.File;

import model.EditSettings;
import model.PhotoInfo;

/**
 * The facts of the photo chosen in the viewer: date, file name and folder, pixel size, file size and
 * the settings stored with it.
 */
public class ImageInfoActivity extends BillingAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoInfo photo = app.selectedPicture;
        // Without a selected photo there is nothing to show, so the screen closes before inflating
        // any layout.
        if (photo == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_image_info);
        File file = new File(photo.getUrl());
        // Only the header is read, for the size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds no pixels are decoded, the call returns null, and only outWidth
        // and outHeight are filled; an unreadable file leaves them at -1.
        BitmapFactory.decodeFile(file.getPath(), options);
        EditSettings settings = AppPreferences.getRealmManager().findSettings(photo.getPhotoId());
        setText(R.id.text_date, ColorUtil.formatDate(photo.getCreateDate()));
        setText(R.id.text_file_name, file.getName());
        setText(R.id.text_path, file.getParent());
        setText(R.id.text_size, options.outWidth + " x " + options.outHeight);
        setText(R.id.text_file_size, Formatter.formatFileSize(this, file.length()));
        // A photo with no stored settings shows an empty line.
        setText(R.id.text_settings, settings == null ? "" : settings.toString());
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
