package app.sticker;

import android.app.Activity;

import utils.StickerMenuHelper;

/**
 * The keyboard watcher under the name the search screen uses; see utils.StickerMenuHelper.
 */
public final class ActivityListenerHolder {
    private ActivityListenerHolder() {
    }

    public static StickerMenuHelper of(Activity activity) {
        return StickerMenuHelper.forActivity(activity);
    }
}
