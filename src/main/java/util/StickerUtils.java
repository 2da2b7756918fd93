package util;

/**
 * The sticker helpers under the name the pack detail screen uses; see app.sticker.StickerUtils.
 */
public final class StickerUtils extends app.sticker.StickerUtils {
    private StickerUtils() {
    }
}
