package types;

/**
 * Where a sticker in the pack creator comes from: a downloaded or self-made still sticker, the
 * "add" cell, an animated sticker, or a file from WhatsApp's own sticker folder.
 */
public enum StickerType {
    /**
     * The order of the constants fixes their ordinal() values.
     */
    StickerTypeDownload,
    StickerTypeLocal,
    StickerTypeAnimated,
    StickerTypeWhatsApp
}
