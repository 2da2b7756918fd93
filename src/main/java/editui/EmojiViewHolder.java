package editui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves emojiText null; EmojiAdapter assigns it after inflating.
 */
public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public TextView emojiText;

    /**
     * The view is not looked up here; emojiText stays null until EmojiAdapter sets it.
     */
    public EmojiViewHolder(View itemView) {
        super(itemView);
    }
}
