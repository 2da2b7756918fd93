package app.sticker.ui;

/**
 * Marks the screen an OnlineStickerAdapter works for; its cells cast it back to StickerFragment.
 */
public interface OnlineStickerAdapterListener {
}
