package com.elrerel.illusion.himoji.main.data;

import java.util.ArrayList;

/**
 * Ids of the online stickers the user used lately, newest first (the "recent_sticker" cache list).
 */
public final class RecentStickerStore {
    public static ArrayList<String> getRecentIds() {
        // Never returns null; an absent list gives a fresh empty one that is not stored back.
        ArrayList<String> ids = StickerDataStore.getInstance().loadCacheInfo("recent_sticker");
        return ids != null ? ids : new ArrayList<>();
    }
}
