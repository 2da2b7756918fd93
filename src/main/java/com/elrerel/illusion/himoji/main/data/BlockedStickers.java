package com.elrerel.illusion.himoji.main.data;

import java.util.ArrayList;

/**
 * Ids of the stickers the user reported; they stay hidden from every list.
 */
public final class BlockedStickers {
    private static final BlockedStickers INSTANCE = new BlockedStickers();

    public static BlockedStickers getInstance() {
        return INSTANCE;
    }

    public static ArrayList<String> getBlockedIds() {
        // Never returns null. A missing list gives a new empty one, and adding to it stores
        // nothing.
        ArrayList<String> ids = StickerDataStore.getInstance().loadCacheInfo("black_list_sticker");
        return ids != null ? ids : new ArrayList<>();
    }
}
