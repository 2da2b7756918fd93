package editing;

/**
 * The overlay host as the mask step names it; DragTextView takes it as editui.DragListener.
 */
public interface DragListener extends editui.DragListener {
}
