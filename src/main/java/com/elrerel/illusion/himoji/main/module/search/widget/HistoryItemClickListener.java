/*
 * Click handler for a search-history row. It passes the row's word, fixed when the listener was
 * built, to SearchContract.setQueryText, so the activity behind adapter.activity must implement
 * SearchContract.
 */
package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import contract.SearchContract;

/**
 * Searches again for the tapped history word.
 */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final String word;

    public HistoryItemClickListener(SearchHistoryAdapter adapter, RecyclerView.ViewHolder holder, String word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public final void onClick(View v) {
        ((SearchContract) adapter.activity).setQueryText(word);
    }
}
