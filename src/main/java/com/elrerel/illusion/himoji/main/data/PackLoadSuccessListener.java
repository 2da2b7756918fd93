/*
 * Turns the guessLikePack answer into shown recommendations: the raw list in result.a is converted
 * through Gson into StickerPackInfo objects, cached unfiltered under the pack id, then copied,
 * filtered and passed on.
 */
package com.elrerel.illusion.himoji.main.data;

import com.elrerel.illusion.himoji.main.bean.StickerPackInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import d4.l_2;

/**
 * The guessLikePack call answered (kind 1): the packs are cached for the pack id, filtered and shown.
 */
public final class PackLoadSuccessListener implements OnSuccessListener<l_2> {
    public final ResultCallback callback;
    public final String packId;
    public final int kind;

    public PackLoadSuccessListener(ResultCallback callback, String packId, int kind) {
        this.callback = callback;
        this.packId = packId;
        this.kind = kind;
    }

    @Override
    public void onSuccess(l_2 result) {
        Gson gson = new Gson();
        // A null result or null list gives an empty list, so the callback still runs and clears
        // its loader's loading flag.
        List<StickerPackInfo> packs = result == null || result.a == null ? new ArrayList<>()
                : gson.fromJson(gson.toJson(result.a), new TypeToken<List<StickerPackInfo>>() { }.getType());
        if (packId != null) {
            StickerCache.guessPackCache.put(packId, packs);
        }
        // Filtering a copy keeps the cached list whole, so a later cache hit can be filtered again
        // against the packs added or reported by then.
        ArrayList<StickerPackInfo> shown = StickerCache.copyList(packs);
        StickerCache.filterStickers(shown);
        callback.onResult(shown, false);
    }
}
