package config;

import remote.RemoteConfig;

/**
 * The app's switches and links, read from the remote config. A value that is not set reads as
 * 0 or "", which turns its feature off.
 */
public class AppConfig {
    private static AppConfig instance;

    /** Sticker page loads since the loader last reset it. */
    public int counter;
    /** Grid images that failed to load, counted up to 6. */
    public int imageFailureCount;

    protected AppConfig() {
    }

    /**
     * Created on first call; synchronized, so two threads never make two instances.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Read on every call with nothing cached here, so a refreshed remote value shows on the next
     * call.
     */
    private static long number(String key) {
        return RemoteConfig.getInstance().getLong(key);
    }

    private static String text(String key) {
        return RemoteConfig.getInstance().getString(key);
    }

    /** The language of the stickers to list; callers read a value below 1 as 8. */
    public static long getContentLang() {
        return number("content_lang");
    }

    public static long getCurrentMultiLanguageId() {
        // Same key as getContentLang, so both change together.
        return getContentLang();
    }

    /** The image of the store guide row; the row with the image shows only when it is set. */
    public static String getGuideImage() {
        return text("gp_guide_image");
    }

    /** The store link of the text guide row; the text row shows only when it is set. */
    public static String getGuideUrl() {
        return text("gp_guide_url");
    }

    public static String getPlayIconUrl() {
        // Reads gp_guide_image, like getGuideImageUrl.
        return getGuideImage();
    }

    /**
     * Picks the related-stickers source of the detail screen: the guessLike function and a
     * "see more" button when on, the relation collection and "send to friend" when off. The app
     * has no purchase; this is a remote switch like the others.
     */
    public static boolean isPremium() {
        // Only a value above 0 turns a switch on, so negatives read as off, as in the other
        // switches.
        return number("rel_premium") > 0;
    }

    public static boolean isAdsEnabled() {
        return number("ads_enabled") > 0;
    }

    public boolean isDownloadBannerEnabled() {
        return number("download_banner") > 0;
    }

    public boolean isRelBannerEnabled() {
        return number("rel_banner") > 0;
    }

    public boolean isRelDetailEnabled() {
        return number("rel_detail") > 0;
    }

    public String getUpdateUrl() {
        return text("update_url");
    }

    /** Whether stickers load from originImg/thumbImg instead of original/thumb. */
    public boolean isImgUrlEnabled() {
        return number("use_o_im") > 0;
    }

    public boolean isUseImgUrl() {
        // isUseImgUrl and useOriginImage both read use_o_im through isImgUrlEnabled.
        return isImgUrlEnabled();
    }

    public boolean useOriginImage() {
        return isImgUrlEnabled();
    }

    /** The country whose sticker categories are listed; callers read a value below 1 as 8. */
    public long getCountry() {
        return number("country");
    }

    public String getGuideImageUrl() {
        return getGuideImage();
    }

    public String getPlayUrl() {
        // getPlayUrl, getGuideGpUrl and getGooglePlayLink all read gp_guide_url.
        return getGuideUrl();
    }

    public String getGuideGpUrl() {
        return getGuideUrl();
    }

    public String getGooglePlayLink() {
        return getGuideUrl();
    }

    /** The store link the image guide row opens. */
    public String getSecondaryPlayUrl() {
        // A separate key from gp_guide_url, so the two guide rows can open different links.
        return text("gp_guide_image_url");
    }

    public boolean isInterstitialEnabled() {
        return number("interstitial_enabled") > 0;
    }

    /** Sticker opens between two interstitials. */
    public int getInterstitialInterval() {
        // The cast keeps the low 32 bits, so a remote value above Integer.MAX_VALUE wraps. An
        // unset value reads as 0.
        return (int) number("interstitial_interval");
    }
}
