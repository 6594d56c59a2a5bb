package camera.render.script.layout;

/**
 * What the camera view does with a gesture.
 */
public enum GestureAction {
    FOCUS,
    FOCUS_WITH_MARKER,
    ZOOM,
    EXPOSURE_CORRECTION
}
