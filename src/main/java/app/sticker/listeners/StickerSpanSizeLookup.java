/*
 * Gives the sticker list's grid a span count for each adapter position, based on its view type.
 * Types 2, 3 and 4 take 2 spans and every other type takes 1.
 */
package app.sticker.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;

public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final StickerFragment fragment;

    public StickerSpanSizeLookup(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // For example, a position whose view type is 3 gets span 2, and a type 1 position gets
        // span 1.
        int viewType = fragment.stickerAdapter.getItemViewType(position);

        // View types 2, 3 and 4 take the full row width
        if (viewType == 2 || viewType == 3 || viewType == 4) {
            return 2;
        } else {
            return 1;
        }
    }
}
