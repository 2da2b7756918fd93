package packload;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import packdetail.StickerPackDetailViews;

/**
 * Loading state of a pack screen's recommended packs; the views are held weakly, so a late
 * result does not keep a closed screen alive.
 */
public final class PackLoadState {
    public AtomicInteger requestCount;
    public AtomicInteger loadedCount;
    public ArrayList<Object> packs;
    public boolean loading;
    public Handler handler;
    /**
     * get() returns null once the screen has been collected; check it before use.
     */
    public WeakReference<StickerPackDetailViews> viewsRef;
}
