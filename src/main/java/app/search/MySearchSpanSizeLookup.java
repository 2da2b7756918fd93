/*
 * Tells a GridLayoutManager how many spans each item takes, based on its view type in
 * MySearchActivity's historyAdapter.
 */
package app.search;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elrerel.illusion.himoji.main.module.search.MySearchActivity;

public final class MySearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MySearchActivity activity;

    public MySearchSpanSizeLookup(final MySearchActivity activity) {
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
            // Any other type takes one span. Positions must be valid in historyAdapter, because
            // the type is read from it.
            default:
                return 1;
        }
    }
}
