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
        // This viewType uses different view type numbers from the sticker list, so its full-width
        // types are 3 to 5, not 2 to 4.
        int viewType = activity.relatedAdapter.getItemViewType(position);

        // View types 3, 4 and 5 take the full row width
        if (viewType == 3) {
            return 2;
        } else if (viewType == 4) {
            return 2;
        } else if (viewType == 5) {
            return 2;
        } else {
            return 1;
        }
    }
}
