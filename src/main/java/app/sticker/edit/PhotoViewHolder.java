/*
 * Row holder for a gallery photo; the constructor leaves thumbnail null, so it must be assigned
 * before it is bound.
 */
package app.sticker.edit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView thumbnail;

    public PhotoViewHolder(View itemView) {
        super(itemView);
    }
}
