package app.auth;

import com.elrerel.illusion.himoji.main.module.search.SearchActivity;
import com.google.android.gms.tasks.OnFailureListener;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.data.StickerRepository;
import com.elrerel.illusion.himoji.main.module.sticker.StickerDetailActivity;
import com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity;
import com.elrerel.illusion.himoji.main.pack.StickerPack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import analytics.Analytics;
import app.sticker.StickerUtils;
import uris.StickerUris;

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
     * Kinds 17 and 18: the sticker file is downloaded. A sticker file is counted, kept as the
     * private file named by the sticker id (the name the shared URIs use), added to the default
     * pack of its type and announced to WhatsApp; the screen shows the result once its 5 s gate
     * has passed too. Anything else fails as a failed download does.
     */
    public final void onDownloaded(File file) {
        StickerInfo sticker = kind == 17 ? ((StickerDetailActivity) fragment).stickerInfo : ((StickerRelDetailActivity) fragment).sticker;
        if (!StickerUtils.isValidStickerFile(file)) {
            Analytics.logEvent("event_not_sticker");
            onDownloadFailed();
            return;
        }
        StickerRepository.countDownload(sticker.id);
        StickerRepository.createDownloadLog(sticker);
        String name = StickerInfo.buildStickerName(sticker.id);
        boolean animated = StickerUtils.getStickerType(file) == 2;
        try {
            StickerUtils.saveToPrivateFile(name, new FileInputStream(file));
        } catch (IOException e) {
            onDownloadFailed();
            return;
        }
        file.delete();
        StickerInfo info = new StickerInfo();
        info.setId(sticker.id);
        StickerDataStore store = StickerDataStore.getInstance();
        store.addToCache(animated ? "download_ani_sticker" : "download_sticker", name);
        StickerPack pack = animated ? store.addToAnimatedPack(info) : store.addStickerToPack(info);
        if (pack != null) {
            StickerUris.notifyPackUpdated(MainApplication.appContext, pack);
        }
        if (kind == 17) {
            StickerDetailActivity activity = (StickerDetailActivity) fragment;
            activity.stickerFileName = name;
            activity.animatedSticker = animated;
            activity.downloading = false;
            activity.addStickerToWhatsApp();
        } else {
            StickerRelDetailActivity activity = (StickerRelDetailActivity) fragment;
            activity.setSavedFilePath(name);
            activity.setAnimated(animated);
            activity.isCancelled = false;
            StickerRelDetailActivity.addStickerToWhatsApp(activity);
        }
    }

    /**
     * Kinds 17 and 18: the download failed. The screen's download stays flagged, so its 5 s gate
     * adds nothing; the panel closes and a tap on add starts again.
     */
    public final void onDownloadFailed() {
        Activity activity = (Activity) fragment;
        Toast.makeText(activity, R.string.sticker_failed, Toast.LENGTH_LONG).show();
        if (kind == 17) {
            ((StickerDetailActivity) activity).downloadingContainer.setVisibility(View.GONE);
        } else {
            ((StickerRelDetailActivity) activity).downloadingViewGroup.setVisibility(View.GONE);
        }
    }
}
