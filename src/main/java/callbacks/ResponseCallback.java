package callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.elrerel.illusion.himoji.main.bean.NetworkEventMSG;
import com.elrerel.illusion.himoji.main.bean.STinfo;
import com.elrerel.illusion.himoji.main.module.search.SearchActivity;
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.scar.adapter.TaskRunner2;
import app.sticker.listeners.StickerLoader;
import notifications.EventBusHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives the outcome of a content request; kind picks the request: 9 is a page of a sticker tab
 * (loader is the tab's StickerLoader, isRefresh whether the page restarts the list), 5 is a search
 * on the search server (loader is the network client, callback the SearchCallback), answered as
 * {"stickers": [{"resourceUrl", ...}], "nextCursor": n} with n = 0 on the last page. The success
 * path of a sticker page is StickerLoadListener.
 */
public final class ResponseCallback implements Callback {
    public final Object loader;
    public final Object isRefresh;
    public final Object callback;
    public final int kind;

    /**
     * One argument fills both isRefresh and callback; kind says which reading applies. The boolean
     * is not read.
     */
    public ResponseCallback(Object loader, Object isRefreshOrCallback, boolean unused, int kind) {
        this.loader = loader;
        this.isRefresh = isRefreshOrCallback;
        this.callback = isRefreshOrCallback;
        this.kind = kind;
    }

    /**
     * The page query failed: the tab stops its spinners and the network error view shows.
     */
    public final void onLoadFailed() {
        StickerFragment fragment = ((StickerLoader) loader).fragment;
        fragment.loadingIndicator.setVisibility(View.GONE);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) fragment.refreshLayout;
        refreshLayout.h(false);
        refreshLayout.k(0, false, Boolean.FALSE);
        // Posted so the sticker tabs can show their network error view.
        EventBusHelper.getInstance().post(new NetworkEventMSG(NetworkEventMSG.NetworkType.NetworkTypeError));
    }

    /**
     * The page came back empty: there is nothing more to load for this tab.
     */
    public final void onEmpty() {
        StickerFragment fragment = ((StickerLoader) loader).fragment;
        fragment.loadingIndicator.setVisibility(View.GONE);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) fragment.refreshLayout;
        refreshLayout.l();
        refreshLayout.k(0, true, Boolean.FALSE);
    }

    /**
     * The search request failed: the screen shows the empty result state.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls this on a background thread, so the screen work is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new TaskRunner2(this, 14));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // A non-2xx code or a missing body takes the same path as a network error.
            if (!response.isSuccessful() || response.body() == null) {
                onFailure(call, new IOException("search answered " + response.code()));
                return;
            }
            // A missing "stickers" array or "resourceUrl", or a body that is not a JSON object,
            // throws a RuntimeException, which is caught below and reported as a failure.
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            List<STinfo> stickers = new ArrayList<>();
            for (JsonElement element : answer.getAsJsonArray("stickers")) {
                STinfo info = new STinfo();
                info.resourceUrl = element.getAsJsonObject().get("resourceUrl").getAsString();
                stickers.add(info);
            }
            // A missing cursor counts as 0, which marks the last page.
            long nextCursor = answer.has("nextCursor") ? answer.get("nextCursor").getAsLong() : 0;
            // The list is built off the main thread; only the views are touched on the main
            // thread.
            new Handler(Looper.getMainLooper()).post(() -> showResults(stickers, nextCursor));
        } catch (RuntimeException e) {
            onFailure(call, new IOException(e));
        } finally {
            // Runs on every path, including after a failure, so the body is always closed.
            response.close();
        }
    }

    /**
     * Runs on the main thread. A new search replaces the list and load-more appends to it; the
     * cursor decides whether more pages can load.
     */
    private void showResults(List<STinfo> stickers, long nextCursor) {
        SearchCallback searchCallback = (SearchCallback) callback;
        SearchActivity activity = (SearchActivity) searchCallback.owner;
        if (searchCallback.clearResults) {
            activity.searchAdapter.items.clear();
            activity.refreshLayout.s(false);
        }
        activity.searchAdapter.items.addAll(stickers);
        activity.searchAdapter.notifyDataSetChanged();
        activity.loadingIndicator.setVisibility(View.INVISIBLE);
        // Kept so the next load-more can send the cursor.
        activity.lastCursor = nextCursor;
        // A cursor of 0 means no further page.
        if (nextCursor == 0) {
            activity.refreshLayout.l();
        } else {
            activity.refreshLayout.h(true);
        }
        // The empty text is only shown here, never hidden.
        if (activity.searchAdapter.items.isEmpty()) {
            activity.emptyResultText.setVisibility(View.VISIBLE);
        }
    }
}
