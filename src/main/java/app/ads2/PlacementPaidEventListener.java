package app.ads2;

/**
 * The name AdManager uses for {@link PaidEventListener}.
 */
public final class PlacementPaidEventListener extends PaidEventListener {
    public PlacementPaidEventListener(String responseLabel, String placementKey, int kind) {
        super(responseLabel, placementKey, kind);
    }
}
