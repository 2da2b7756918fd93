package callback;

/** A callback that carries the activity a result is shown in (app.bridge.TaggedHolder hands on its target). */
public interface ActivityCallback {
    /**
     * Typed as Object, so each caller casts it to its own activity class.
     */
    Object getActivity();
}
