/*
 * Collects the identifiers of the locally stored packs in the order loadAllPacks returns them; a
 * failure to read the store reaches the caller.
 */
package com.elrerel.illusion.himoji.main.data;

import com.elrerel.illusion.himoji.main.pack.StickerPack;

import java.util.ArrayList;

/**
 * Identifiers of the sticker packs kept on the device.
 */
public final class PackIndex {
    private static final PackIndex INSTANCE = new PackIndex();

    public static PackIndex getInstance() {
        return INSTANCE;
    }

    public static ArrayList<String> getPackIds() throws Exception {
        ArrayList<String> ids = new ArrayList<>();
        for (StickerPack pack : StickerDataStore.getInstance().loadAllPacks()) {
            // Null entries in the stored list are skipped rather than added as null ids.
            if (pack != null) {
                ids.add(pack.getIdentifier());
            }
        }
        return ids;
    }
}
