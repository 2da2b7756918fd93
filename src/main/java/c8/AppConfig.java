package c8;

/**
 * The app's config under the name the profile and search screens use; see config.AppConfig.
 */
public class AppConfig extends config.AppConfig {
    private AppConfig() {
    }
}
