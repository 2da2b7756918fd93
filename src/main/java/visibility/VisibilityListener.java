package visibility;

/** Told when the search screen's keyboard is shown (true) or hidden (false). */
public interface VisibilityListener {
    /**
     * Called only when the keyboard state changes, not on every layout.
     */
    void updateVisibility(boolean visible);
}
