package app.privacy;

/**
 * Opens the privacy page for a {@link PrivacyHost}.
 */
public interface PrivacyHelper {
    void showPrivacyActivity();
}
