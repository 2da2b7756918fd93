package app.scar.holders;

/**
 * Holds the listener that FullScreenAdCallback passes a SCAR full-screen ad's events to.
 */
public final class AdCallbackHolderB {
    public final ScarAdListener listener;

    public AdCallbackHolderB(ScarAdListener listener) {
        this.listener = listener;
    }
}
