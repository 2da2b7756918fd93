package stickerimage;

import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import app.sticker.StickerUtils;

/**
 * Shows a sticker's image in a cell, the same way as everywhere else in the app.
 */
public final class StickerImageBinder {
    /**
     * Delegates to StickerUtils.loadThumb, so every cell loads its image the same way.
     */
    public static void loadSticker(StickerInfo info, SimpleDraweeView view) {
        StickerUtils.loadThumb(info, view);
    }
}
