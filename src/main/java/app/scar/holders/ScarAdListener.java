package app.scar.holders;

/**
 * Full-screen ad events that the SCAR ad holders pass on.
 */
public interface ScarAdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToShow(int code, String message);

    void onAdImpression();

    void onAdOpened();
}
