package app.privacy;

/**
 * A screen that can open the privacy page through its helper (ClickActionListener kind 3).
 */
public final class PrivacyHost {
    public final PrivacyHelper helper;

    public PrivacyHost(PrivacyHelper helper) {
        this.helper = helper;
    }
}
