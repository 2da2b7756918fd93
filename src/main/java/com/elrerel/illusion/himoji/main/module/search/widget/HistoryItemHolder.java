/*
 * Holds one search-history row: titleText shows the word and closeImage is the row's remove
 * control.
 */
package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves the views null; SearchHistoryAdapter assigns them.
 */
public final class HistoryItemHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageView closeImage;

    public HistoryItemHolder(View itemView) {
        super(itemView);
    }
}
