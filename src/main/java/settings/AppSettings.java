package settings;

import config.AppConfig;

/**
 * The content language under the name the pack detail screen uses; see config.AppConfig.
 */
public final class AppSettings {
    private AppSettings() {
    }

    public static long getContentLanguage() {
        return AppConfig.getContentLang();
    }
}
