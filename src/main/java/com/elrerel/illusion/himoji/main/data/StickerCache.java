package com.elrerel.illusion.himoji.main.data;

import android.util.LruCache;

import com.elrerel.illusion.himoji.main.bean.StickerPackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended packs per pack id for this session, and the filter they pass before they are shown.
 */
public final class StickerCache {
    /**
     * Holds at most 20 pack ids, and the least recently used entry is evicted past that. It is
     * kept in memory only and lost when the process ends.
     */
    public static final LruCache<String, List<StickerPackInfo>> guessPackCache = new LruCache<>(20);

    public static ArrayList<StickerPackInfo> copyList(List<StickerPackInfo> packs) {
        return packs == null ? new ArrayList<>() : new ArrayList<>(packs);
    }

    /** Drops packs the user already added or reported, and empty ones. */
    public static void filterStickers(List<StickerPackInfo> packs) {
        StickerPackStore store = StickerPackStore.getInstance();
        // Read once per call, not once per pack.
        List<String> reported = StickerDataStore.getInstance().loadCacheInfo("black_list_pack");
        packs.removeIf(pack -> pack == null || pack.getStickers() == null || pack.getStickers().isEmpty()
                || store.isPackAdded(pack.id) || (reported != null && reported.contains(pack.id)));
    }
}
