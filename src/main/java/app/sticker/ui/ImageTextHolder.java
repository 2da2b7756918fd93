/*
 * RecyclerView holder for a row showing a thumbnail next to a count text. The constructor leaves
 * both fields null for the binder to fill.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageTextHolder extends RecyclerView.ViewHolder{
    public TextView countText;
    public SimpleDraweeView thumbnail;

    public ImageTextHolder(View view) {
        super(view);
    }
}
