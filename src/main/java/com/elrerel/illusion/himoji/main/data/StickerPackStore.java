package com.elrerel.illusion.himoji.main.data;

import com.elrerel.illusion.himoji.main.pack.StickerPack;

/**
 * The online packs the user added: they are kept in the local store under the online pack's id.
 */
public final class StickerPackStore {
    private static final StickerPackStore INSTANCE = new StickerPackStore();

    public static StickerPackStore getInstance() {
        return INSTANCE;
    }

    /** False too when the stored packs can't be read. */
    public boolean isPackAdded(String packId) {
        try {
            // Each call reads every stored pack, so the cost grows with the number of packs.
            for (StickerPack pack : StickerDataStore.getInstance().loadAllPacks()) {
                // A null packId never matches.
                if (pack != null && packId != null && packId.equals(pack.getIdentifier())) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
