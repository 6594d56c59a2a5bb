package camera.render.script.layout;

/**
 * The guide lines {@link GridOverlayView} draws.
 */
public enum GridType {
    /**
     * With OFF, GridOverlayView draws nothing.
     */
    OFF,
    DRAW_3X3,
    /** Lines at the golden ratio of each side. */
    DRAW_PHI
}
