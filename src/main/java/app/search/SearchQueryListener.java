/*
 * Runs a SearchActivity search when a query is submitted and keeps the submitted queries in the
 * activity's results list. It first resets the list to the top and starts the search. For a new
 * query only, it then prepends the query, trims the list, saves it through BrowserUtils and
 * refreshes historyAdapter.
 */
package app.search;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.BrowserUtils;

import com.elrerel.illusion.himoji.main.module.search.SearchActivity;

import java.util.List;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    public final SearchActivity activity;

    @Override
    public final boolean onQueryTextChange(final String newText) {
        // Returning false leaves typing to the SearchView's default handling.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(final String query) {
        final SearchActivity activity = this.activity;
        activity.refreshLayout.s(false);
        final RecyclerView.LayoutManager layoutManager = activity.resultRecycler.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        SearchActivity.search(activity, query, 0L, true);
        final List list = activity.results;
        // A null list skips recording. A repeated query is searched again but not moved or saved.
        if (list != null && !list.contains(query)) {
            activity.results.add(0, query);
            // Keep only the three most recent queries
            if (activity.results.size() >= 3) {
                // For example, [a, b, c] plus d gives [d, a, b, c], which subList(0, 3) cuts to
                // [d, a, b].
                activity.results = activity.results.subList(0, 3);
            }
            BrowserUtils.saveSearchHistory(activity.results);
            activity.historyAdapter.updateItems(SearchActivity.toSuggestions(activity.results));
        }
        return false;
    }
}
