package app.util;

import java.util.List;

import app.sticker.BrowserUtils;

/**
 * Saves the search history for the search boxes; see BrowserUtils.saveSearchHistory.
 */
public final class Schedulers {
    private Schedulers() {
    }

    public static void saveHistory(List history) {
        BrowserUtils.saveSearchHistory(history);
    }
}
