package app.auth;

import com.elrerel.illusion.himoji.main.module.search.SearchActivity;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.File;

import app.dispatch2.FailureListener;
import editui.CuteListener;
import paging.LoadMoreListener;

/**
 * One holder that plays one of several roles, picked by kind; fragment is the object the role
 * works on: 2 the related-stickers failure listener (a FailureListener kind 19), 4 the cut
 * fragment that CuteImageView reports to, 14 the search screen that loads its next page,
 * 17 and 18 the sticker detail screens that a sticker download reports to.
 */
public final class CuteFragmentHolder implements CuteListener, LoadMoreListener, OnFailureListener {
    public final Object fragment;
    public final int kind;

    public CuteFragmentHolder(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Kind 14: asks the search server for the page after the last one shown.
     */
    @Override
    public final void loadMore() {
        SearchActivity activity = (SearchActivity) fragment;
        SearchActivity.search(activity, activity.searchView.getQuery().toString(), activity.lastCursor, false);
    }

    /**
     * Kind 2: the related stickers could not be fetched; the loading panel goes away.
     */
    @Override
    public final void onFailure(Exception e) {
        ((FailureListener) fragment).hidePanel();
    }

    /**
     * Kinds 17 and 18: the sticker file is downloaded. Adding it to the packs is the detail
     * screens' download job, still to be written here.
     */
    public final void onDownloaded(File file) {
    }

    /**
     * Kinds 17 and 18: the download failed.
     */
    public final void onDownloadFailed() {
    }
}
