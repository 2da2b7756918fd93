/*
 * Passes a tap on a recommended-pack row to the PackDetailListener that the adapter holds when the
 * tap happens.
 */
package packview;

import android.view.View;

import com.elrerel.illusion.himoji.main.bean.StickerPackInfo;
import com.elrerel.illusion.himoji.main.module.sticker.pack.view.StickerDetailPackAdapter;

/**
 * Opens the tapped recommended pack.
 */
public final class PackClickListener implements View.OnClickListener {
    public final StickerDetailPackAdapter adapter;
    public final PackViewHolder holder;
    public final Object pack;

    public PackClickListener(StickerDetailPackAdapter adapter, PackViewHolder holder, Object pack) {
        this.adapter = adapter;
        this.holder = holder;
        this.pack = pack;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at tap time, so one set after binding still gets the tap; while it
        // is null the tap is ignored.
        if (adapter.listener != null) {
            // The pack is kept as Object and cast here; any other type throws ClassCastException.
            adapter.listener.onPackClick((StickerPackInfo) pack);
        }
    }
}
