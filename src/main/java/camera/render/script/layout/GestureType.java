package camera.render.script.layout;

/**
 * The gestures the detectors recognise.
 */
public enum GestureType {
    /**
     * PINCH comes from PinchDetector, the taps from TapDetector, and the scrolls from
     * ScrollDetector.
     */
    PINCH,
    TAP,
    LONG_TAP,
    SCROLL_HORIZONTAL,
    SCROLL_VERTICAL
}
