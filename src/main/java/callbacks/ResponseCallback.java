package callbacks;

import android.view.View;

import com.elrerel.illusion.himoji.main.bean.NetworkEventMSG;
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sticker.listeners.StickerLoader;
import notifications.EventBusHelper;

/**
 * Receives the outcome of a content request; kind picks the request: 9 is a page of a sticker tab
 * (loader is the tab's StickerLoader, isRefresh whether the page restarts the list), 5 is a search
 * on the search server (loader is the network client, callback the SearchCallback). The success
 * path of a sticker page is StickerLoadListener.
 */
public final class ResponseCallback {
    public final Object loader;
    public final Object isRefresh;
    public final Object callback;
    public final int kind;

    public ResponseCallback(Object loader, Object arg, boolean flag, int kind) {
        this.loader = loader;
        this.isRefresh = arg;
        this.callback = arg;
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
}
