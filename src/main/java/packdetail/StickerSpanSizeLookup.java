package packdetail;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Stickers (and the Telegram cell) take one of the three columns; recommended packs and their
 * title take the whole row.
 */
public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final StickerPackDetailViews views;

    public StickerSpanSizeLookup(StickerPackDetailViews views) {
        this.views = views;
    }

    @Override
    public final int getSpanSize(int position) {
        // Type 1 is a sticker cell and takes 1 of 3 spans, so three fit in a row; any other type
        // takes all 3.
        return views.adapter.getItemViewType(position) == 1 ? 1 : 3;
    }
}
