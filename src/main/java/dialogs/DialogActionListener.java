package dialogs;

import android.content.DialogInterface;

import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.sticker.widget.OnlineStickerAdapter;

import app.sticker.listeners.SpamFlagMenuListener;

/**
 * The Yes of the flag-as-spam question: the sticker goes on the local block list, which later
 * loads skip, and leaves the list now.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final SpamFlagMenuListener menuListener;
    public final int kind;

    public DialogActionListener(SpamFlagMenuListener menuListener, int kind) {
        this.menuListener = menuListener;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The block-list entry is written even when the sticker is no longer in the list below.
        StickerDataStore.getInstance().addToCache("black_list_sticker", menuListener.sticker.id);
        OnlineStickerAdapter adapter = menuListener.fragment.stickerAdapter;
        int position = adapter.items.indexOf(menuListener.sticker);
        // indexOf gives -1 when the sticker is not in the list; then nothing is removed or
        // redrawn.
        if (position >= 0) {
            adapter.items.remove(position);
            // Only the removed row is animated; the other items keep their views.
            adapter.notifyItemRemoved(position);
        }
    }
}
