package editui;

import android.view.View;

import com.elrerel.illusion.himoji.main.module.edit.view.EmojiAdapter;

/**
 * Hands the tapped emoji to the adapter's listener, which puts it on the picture.
 */
public final class EmojiClickListener implements View.OnClickListener {
    public final EmojiAdapter adapter;
    /**
     * Captured when the row is bound; the tap reports this emoji.
     */
    public final String emoji;

    public EmojiClickListener(EmojiAdapter adapter, String emoji) {
        this.adapter = adapter;
        this.emoji = emoji;
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, the tap does nothing.
        if (adapter.emojiListener != null) {
            adapter.emojiListener.onEmojiPicked(emoji);
        }
    }
}
