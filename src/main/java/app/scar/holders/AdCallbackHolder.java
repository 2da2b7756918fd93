package app.scar.holders;

/**
 * Holds the listener that FullScreenAdCallback passes a SCAR full-screen ad's events to.
 */
public final class AdCallbackHolder {
    public final ScarAdListener listener;

    public AdCallbackHolder(ScarAdListener listener) {
        this.listener = listener;
    }
}
