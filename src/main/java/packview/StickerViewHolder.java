package packview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A sticker cell (or the Telegram cell) of a pack's detail list; the adapter assigns image.
 */
public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView image;

    /**
     * image is not looked up here; it stays null until the adapter sets it.
     */
    public StickerViewHolder(View itemView) {
        super(itemView);
    }
}
