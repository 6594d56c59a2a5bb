package com.sytato.kojicam.activity;

/**
 * Forwards the captured JPEG bytes from the Camera API
 * to {@link MainActivity#onPictureTaken(byte[], android.hardware.Camera)}.
 */
public final class MainActivityPictureCallback implements android.hardware.Camera.PictureCallback {

    /**
     * Held for as long as the camera keeps the pending capture callback.
     */
    private final MainActivity activity;

    public MainActivityPictureCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, android.hardware.Camera camera) {
        // The data array may be null when the camera does not deliver a JPEG, and it is forwarded
        // without a check.
        activity.onPictureTaken(data, camera);
    }
}
