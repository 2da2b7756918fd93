/*
 * Click handler for a search-history row's delete control. It passes the word fixed at bind time
 * to the hosting activity through SearchContract, so adapter.activity must implement that
 * interface or the click throws ClassCastException.
 */
package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import contract.SearchContract;

/**
 * Removes the word of the tapped history row from the history.
 */
public final class HistoryDeleteClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final String word;

    public HistoryDeleteClickListener(SearchHistoryAdapter adapter, RecyclerView.ViewHolder holder, String word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public final void onClick(View v) {
        ((SearchContract) adapter.activity).removeHistory(word);
    }
}
