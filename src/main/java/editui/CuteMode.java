package editui;

/**
 * How CuteImageView cuts the picture: a freehand outline, a dragged rectangle or a dragged oval.
 */
public enum CuteMode {
    /**
     * The cut follows the path the finger draws.
     */
    CuteModeHand,
    CuteModeSquare,
    CuteModeCircle
}
