/*
 * Holds the views of one sticker cell in a local pack's detail grid, the sticker image and an add
 * icon. Both are public so the binding adapter can set and read them.
 */
package com.elrerel.illusion.himoji.main.module.profile.view.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The constructor leaves the views null; LocalStickerPackDetailAdapter assigns them.
 */
public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView stickerImage;
    public ImageView addIcon;

    public StickerViewHolder(View itemView) {
        super(itemView);
    }
}
