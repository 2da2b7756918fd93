/*
 * Handles clicks for MySearchActivity in one of two ways chosen by mode. Mode 0 clears the search
 * view's focus and finishes the activity; any other mode resubmits the current query.
 */
package app.search;

import android.text.TextUtils;
import android.view.View;

import com.elrerel.illusion.himoji.main.module.search.MySearchActivity;

public final class MySearchClickListener implements View.OnClickListener {
    public final int mode;

    public MySearchClickListener(MySearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final MySearchActivity activity;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                final MySearchActivity activity = this.activity;
                activity.searchView.clearFocus();
                activity.finish();
                break;
            default:
                final MySearchActivity mySearchActivity = this.activity;
                // An empty query is ignored. Otherwise, setQuery with submit set to true makes the
                // SearchView call its listener's onQueryTextSubmit again with the same text.
                final String string = mySearchActivity.searchView.getQuery().toString();
                if (!TextUtils.isEmpty(string)) {
                    mySearchActivity.searchView.setQuery(string, true);
                }
        }
    }
}
