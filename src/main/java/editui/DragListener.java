package editui;

/**
 * Marks the host of a DragTextView overlay; the view casts it back to MaskPicFragment.
 */
public interface DragListener {
}
