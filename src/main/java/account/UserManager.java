package account;

import config.AppConfig;

/**
 * The config values the sticker deep link and the profile list read; see config.AppConfig.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public static boolean isRelDetailEnabled() {
        return AppConfig.getInstance().isRelDetailEnabled();
    }

    /** Set when the store guide row with the image is configured. */
    public static String getUserId() {
        return AppConfig.getPrimaryPlaceId();
    }

    /** Set when the text store guide row is configured. */
    public static String getAccountName() {
        return AppConfig.getSecondaryPlaceId();
    }
}
