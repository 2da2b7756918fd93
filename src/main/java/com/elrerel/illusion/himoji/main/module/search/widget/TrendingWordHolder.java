package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves wordText null; SearchHistoryAdapter assigns it.
 */
public final class TrendingWordHolder extends RecyclerView.ViewHolder {
    /**
     * Must be assigned before the adapter sets its text, or that call throws.
     */
    public TextView wordText;

    public TrendingWordHolder(View itemView) {
        super(itemView);
    }
}
