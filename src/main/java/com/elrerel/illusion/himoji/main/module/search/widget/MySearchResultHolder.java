package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The constructor leaves previewImage null; the adapter assigns it.
 */
public final class MySearchResultHolder extends RecyclerView.ViewHolder {
    /**
     * Load images only after assignment; a call on it before then throws NullPointerException.
     */
    public SimpleDraweeView previewImage;

    public MySearchResultHolder(View itemView) {
        super(itemView);
    }
}
