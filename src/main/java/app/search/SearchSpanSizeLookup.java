/*
 * Sets each grid item's span count from its view type in SearchActivity's historyAdapter.
 */
package app.search;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elrerel.illusion.himoji.main.module.search.SearchActivity;

public final class SearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SearchActivity activity;

    public SearchSpanSizeLookup(final SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(final int position) {
        // View types 0, 2 and 3 take the whole row
        switch (activity.historyAdapter.getItemViewType(position)) {
            case 2:
            case 3:
            case 0:
                return 2;
            // Any other type takes one span. The position must exist in historyAdapter.
            default:
                return 1;
        }
    }
}
