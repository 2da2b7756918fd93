package paid;

/**
 * The name SplashActivity uses for {@link app.ads.PaidEventListener}.
 */
public final class PaidEventLogger extends app.ads.PaidEventListener {
    /**
     * Both arguments go unchanged to PaidEventListener.
     */
    public PaidEventLogger(String placementName, int type) {
        super(placementName, type);
    }
}
