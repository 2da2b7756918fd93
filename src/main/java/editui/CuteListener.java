package editui;

/**
 * Marks the holder that CuteImageView reports a finished cut to; the view casts it back to
 * CuteFragmentHolder to reach the cut fragment.
 */
public interface CuteListener {
}
