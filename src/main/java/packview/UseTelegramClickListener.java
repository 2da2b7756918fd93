/*
 * Passes a tap on the Telegram cell to the adapter's listener; no pack data is sent, so the screen
 * must know its own link.
 */
package packview;

import android.view.View;

import com.elrerel.illusion.himoji.main.module.sticker.pack.view.StickerDetailPackAdapter;

/**
 * The Telegram cell: opens the pack in Telegram.
 */
public final class UseTelegramClickListener implements View.OnClickListener {
    public final StickerDetailPackAdapter adapter;

    public UseTelegramClickListener(StickerDetailPackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // A null listener drops the tap.
        if (adapter.listener != null) {
            adapter.listener.onTelegramClick();
        }
    }
}
