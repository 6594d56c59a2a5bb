package com.sytato.kojicam.tools;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** Robolectric's camera, except that a picture delivers the JPEG a test gives it (not zero bytes). */
@Implements(Camera.class)
public class JpegCamera extends ShadowCamera {
    public static byte[] jpeg;
    public static int pictures;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
        pictures++;
        jpegCallback.onPictureTaken(jpeg, camera);
    }
}
