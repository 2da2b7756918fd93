/*
 * A Runnable whose mode selects one of two deferred actions on the related-sticker detail
 * activity. Mode 0 clears the downloading flag and then adds the sticker to WhatsApp. Any other
 * mode scrolls the grid so that position 1 sits 130 pixels from the top.
 */
package app.sticker.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity;

public final class StickerRelDetailDeferredAction implements Runnable {

    public final int mode;
    public final StickerRelDetailActivity activity;

    public StickerRelDetailDeferredAction(StickerRelDetailActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                activity.isDownloading = false;
                StickerRelDetailActivity.addStickerToWhatsApp(activity);
                return;

            default:
                LinearLayoutManager layoutManager = activity.gridLayoutManager;
                // Skips the scroll when the layout manager is not set yet.
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(1, 130);
                }
        }
    }
}
