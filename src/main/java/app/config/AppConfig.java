package app.config;

/**
 * The app's config under the name the ad manager and the sticker lists use; see config.AppConfig.
 */
public class AppConfig extends config.AppConfig {
    private AppConfig() {
    }
}
