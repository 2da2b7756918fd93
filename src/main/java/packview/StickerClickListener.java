/*
 * Passes a tap on a sticker cell to the PackDetailListener the adapter holds, along with the
 * sticker captured when the listener was built.
 */
package packview;

import android.view.View;

import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.sticker.pack.view.StickerDetailPackAdapter;

/**
 * Opens the tapped sticker of the pack.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final StickerDetailPackAdapter adapter;
    public final StickerViewHolder holder;
    public final StickerInfo sticker;

    public StickerClickListener(StickerDetailPackAdapter adapter, StickerViewHolder holder, StickerInfo sticker) {
        this.adapter = adapter;
        this.holder = holder;
        this.sticker = sticker;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at tap time; a null listener drops the tap. The sticker is the one
        // captured at construction, not looked up again from the holder's position.
        if (adapter.listener != null) {
            adapter.listener.onStickerClick(sticker);
        }
    }
}
