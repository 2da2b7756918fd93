/*
 * Runs a MySearchActivity search when a query is submitted, then records the query in the
 * activity's search history. It first resets the results list to the top and starts the search.
 * For a new query only, it then adds the query at the front, trims the list, saves it through
 * BrowserUtils and refreshes historyAdapter.
 */
package app.search;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.BrowserUtils;

import com.elrerel.illusion.himoji.main.module.search.MySearchActivity;

import java.util.List;

public final class MySearchQueryListener implements SearchView.OnQueryTextListener {
    public MySearchQueryListener(MySearchActivity activity) {
        this.activity = activity;
    }

    public final MySearchActivity activity;

    @Override
    public final boolean onQueryTextChange(final String newText) {
        // Returning false leaves typing to the SearchView's default handling; nothing is done per
        // keystroke.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(final String query) {
        final MySearchActivity activity = this.activity;
        activity.refreshLayout.s(false);
        final RecyclerView.LayoutManager layoutManager = activity.resultRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        MySearchActivity.search(activity, query, true);
        final List list = activity.searchHistory;
        // A null history skips recording. A repeated query is still searched but is neither moved
        // nor saved.
        if (list != null && !list.contains(query)) {
            activity.searchHistory.add(0, query);
            // Keep only the three most recent queries
            if (activity.searchHistory.size() >= 3) {
                // For example, [b, c] plus a gives [a, b, c], which subList(0, 3) leaves
                // unchanged, while [a, b, c] plus d gives [d, a, b, c], which is cut to [d, a, b].
                activity.searchHistory = activity.searchHistory.subList(0, 3);
            }
            BrowserUtils.saveSearchHistory(activity.searchHistory);
            activity.historyAdapter.updateItems(MySearchActivity.toSearchSuggests(activity.searchHistory));
        }
        return false;
    }
}
