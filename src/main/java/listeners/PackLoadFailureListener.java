package listeners;

import com.google.android.gms.tasks.OnFailureListener;

import callback.ResultCallback;

/**
 * The guessLikePack call failed: the screen keeps its stickers and shows no recommended packs.
 */
public final class PackLoadFailureListener implements OnFailureListener {
    public final ResultCallback callback;
    public final int kind;

    public PackLoadFailureListener(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        // The exception and kind are not passed on; the callback learns only that the load failed.
        callback.onFailed();
    }
}
