package callback;

import java.util.List;

import packdetail.StickerPackDetailViews;
import packload.PackLoadState;

/**
 * Receives a pack screen's recommended packs (kind 25), from the cache or from the guessLikePack
 * call, and adds them below the recommend title.
 */
public final class ResultCallback {
    public final PackLoadState loader;
    public final int kind;

    public ResultCallback(PackLoadState loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    public final void onResult(List packs, boolean fromCache) {
        // Cleared before the screen check, so a new load can start even when the screen is gone.
        loader.loading = false;
        loader.loadedCount.incrementAndGet();
        loader.packs.addAll(packs);
        StickerPackDetailViews views = loader.viewsRef.get();
        // With no screen, or one that is finishing, the packs are kept in the loader only.
        if (views == null || views.activity.isFinishing()) {
            return;
        }
        views.adapter.items.addAll(packs);
        views.adapter.notifyDataSetChanged();
    }

    public final void onFailed() {
        // A failure changes neither the count nor the pack list.
        loader.loading = false;
    }
}
