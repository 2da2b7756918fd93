/*
 * Holds the search-history header row, whose only bound view is the delete image used to clear the
 * history.
 */
package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves deleteImage null; SearchHistoryAdapter assigns it.
 */
public final class HistoryHeaderHolder extends RecyclerView.ViewHolder {
    public ImageView deleteImage;

    public HistoryHeaderHolder(View itemView) {
        super(itemView);
    }
}
