package com.sytato.kojicam.tools;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Robolectric's camera, except that a picture delivers the JPEG a test gives it (not zero bytes); the
 * parameters last set are kept for the test.
 */
@Implements(Camera.class)
public class JpegCamera extends ShadowCamera {
    /**
     * Set by a test before a picture is taken; it is delivered exactly as set, even when null.
     */
    public static byte[] jpeg;
    public static int pictures;
    public static Camera.Parameters parameters;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
        // Counts pictures taken; the shutter and raw callbacks are never called.
        pictures++;
        jpegCallback.onPictureTaken(jpeg, camera);
    }

    @Implementation
    @Override
    protected void setParameters(Camera.Parameters params) {
        // The super call keeps Robolectric's own copy, so getParameters() still returns what was
        // set.
        super.setParameters(params);
        parameters = params;
    }
}
