package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "Trending" title row; it has no views to bind.
 */
public final class TrendingHeaderHolder extends RecyclerView.ViewHolder {
    /**
     * Only its view type sets it apart; binding changes nothing.
     */
    public TrendingHeaderHolder(View itemView) {
        super(itemView);
    }
}
