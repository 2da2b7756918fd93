package com.elrerel.illusion.himoji.main.bean;

import java.util.List;

/**
 * An online sticker pack, passed to the pack detail screen as the "packInfo" extra.
 */
public class StickerPackInfo {
    public String id;
    public String name;
    public String publisher;
    /**
     * A separate field, so it need not equal the size of stickers.
     */
    public int stickerCount;
    /**
     * May be null; the pack filter drops packs whose list is null or empty.
     */
    public List<StickerInfo> stickers;
    public String telegramPackUrl;

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getStickerCount() {
        return stickerCount;
    }

    public List<StickerInfo> getStickers() {
        return stickers;
    }
}
