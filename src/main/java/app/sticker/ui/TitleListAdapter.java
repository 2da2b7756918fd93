package app.sticker.ui;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.widget.BaseRecyclerAdapter;

/**
 * Holds the titles in an untyped list. The listener is stored as Object and cast back on each
 * click.
 */
public final class TitleListAdapter extends BaseRecyclerAdapter {
    public final Object listener;
    public final ArrayList titles;
    public final FragmentActivity activity;

    public TitleListAdapter(FragmentActivity activity, TitleSelectionCallback listener) {
        this.titles = new ArrayList();
        this.activity = activity;
        this.listener = listener;
    }
}
