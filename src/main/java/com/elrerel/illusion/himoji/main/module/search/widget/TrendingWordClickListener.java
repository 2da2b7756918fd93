/*
 * Click handler for a trending-word row. The word is read from the bound SearchSuggest at click
 * time and passed to SearchContract.setQueryText, so adapter.activity must implement
 * SearchContract, as it must for the history rows.
 */
package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.illusion.himoji.main.bean.SearchSuggest;
import contract.SearchContract;

/**
 * Searches for the tapped trending word.
 */
public final class TrendingWordClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final SearchSuggest suggest;

    public TrendingWordClickListener(SearchHistoryAdapter adapter, RecyclerView.ViewHolder holder, SearchSuggest suggest) {
        this.adapter = adapter;
        this.holder = holder;
        this.suggest = suggest;
    }

    @Override
    public final void onClick(View v) {
        ((SearchContract) adapter.activity).setQueryText(suggest.getWord());
    }
}
