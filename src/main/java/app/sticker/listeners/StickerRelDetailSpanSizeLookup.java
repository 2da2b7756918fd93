package app.sticker.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity;

/**
 * Span lookup for the related-stickers grid, which assumes two columns.
 */
public final class StickerRelDetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final StickerRelDetailActivity activity;

    public StickerRelDetailSpanSizeLookup(StickerRelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // This adapter uses different view type numbers from the sticker list, so its full-width
        // types are 3 to 5, not 2 to 4.
        int adapter = activity.relatedAdapter.getItemViewType(position);

        // View types 3, 4 and 5 take the full row width
        if (adapter == 3) {
            return 2;
        } else if (adapter == 4) {
            return 2;
        } else if (adapter == 5) {
            return 2;
        } else {
            return 1;
        }
    }
}
