package app.scar.callbacks;

import app.scar.holders.ScarAdListener;

/**
 * Holds the listener that FullScreenAdCallback passes a SCAR full-screen ad's events to.
 */
public final class AdCallbackHolderD {
    public final ScarAdListener listener;

    public AdCallbackHolderD(ScarAdListener listener) {
        this.listener = listener;
    }
}
