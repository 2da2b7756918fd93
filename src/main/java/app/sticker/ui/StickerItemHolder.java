/*
 * RecyclerView holder for one sticker card with author name, download and share counts, the
 * sticker image and a badge icon. The constructor only passes the view to the base class, leaving
 * every field null until assigned.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class StickerItemHolder extends RecyclerView.ViewHolder {
    public TextView authorNameText;
    public TextView downloadCountText;
    public TextView shareCountText;
    public SimpleDraweeView stickerImage;
    public ImageView badgeView;

    public StickerItemHolder(View view) {
        super(view);
    }
}
