package com.elrerel.illusion.himoji.main.module.search.widget;

import android.view.View;

import contract.SearchContract;

/**
 * The delete icon of the history header: clears the whole history.
 */
public final class HistoryHeaderClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;

    public HistoryHeaderClickListener(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * adapter.activity must implement SearchContract, else the tap throws ClassCastException.
     */
    @Override
    public final void onClick(View v) {
        ((SearchContract) adapter.activity).clearHistory();
    }
}
