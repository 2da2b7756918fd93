/*
 * Handles clicks for SearchActivity by mode. Mode 0 clears the search view's focus and finishes
 * the activity; any other mode resubmits the current query.
 */
package app.search;

import android.text.TextUtils;
import android.view.View;

import com.elrerel.illusion.himoji.main.module.search.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final int mode;

    public SearchClickListener(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final SearchActivity activity;
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                final SearchActivity activity = this.activity;
                activity.searchView.clearFocus();
                activity.finish();
                break;
            default:
                final SearchActivity searchActivity = this.activity;
                // An empty query is ignored. Otherwise, submitting through setQuery makes the
                // SearchView call onQueryTextSubmit again with the same text.
                final String string = searchActivity.searchView.getQuery().toString();
                if (!TextUtils.isEmpty(string)) {
                    searchActivity.searchView.setQuery(string, true);
                }
        }
    }
}
