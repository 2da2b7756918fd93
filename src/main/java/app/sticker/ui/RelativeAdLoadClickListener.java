/*
 * Starts the download of a related sticker from its detail activity. It shows the downloading view
 * and swaps in a medium-rectangle banner, taking a preloaded one from AdManager or else building
 * and loading a new AdView. It then attaches the banner and preloads the next one. After that it
 * marks the activity as downloading, posts a deferred action for five seconds later, logs the
 * event and downloads the sticker file. When WhatsApp is missing it also shows a dialog. All of
 * this reads and writes fields of the adapter's activity.
 */
package app.sticker.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity;
import com.elrerel.illusion.himoji.main.module.sticker.widget.RelativeStickerAdapter;

import app.ads.AdClickListener;
import app.ads2.AdManager;
import app.ads2.PaidEventListener;
import app.analytics.Analytics;
import app.auth.CuteFragmentHolder;
import config.AppConfig;
import app.dialog.DialogHelper;
import app.sticker.StickerUtils;
import app.sticker.listeners.StickerRelDetailDeferredAction;
import dialogs.DialogClickListener;
import download.StickerDownloader;

public final class RelativeAdLoadClickListener implements View.OnClickListener {
    public final RelativeStickerAdapter adapter;

    public RelativeAdLoadClickListener(RelativeStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        StickerRelDetailActivity activity = adapter.activity;
        // A null activity makes the tap do nothing.
        if (activity != null) {
            activity.downloadingViewGroup.setVisibility(View.VISIBLE);
            // The previous banner is removed from its parent and destroyed before replacement, so
            // the container does not keep showing it next to the new one.
            if(activity.adView != null){
                // remove from parent
                if(activity.adView.getParent() != null){
                    ((ViewGroup)activity.adView.getParent()).removeView(activity.adView);
                }
                activity.adView.destroy();
                activity.adView = null;
            }

            //start load banner ad
            String adId = AdManager.getInstance().getBannerId("sticker_detail_rel_download");
            // When takeBanner gives null and the id is non-empty, a new AdView is built and loaded
            // below. An empty id leaves adView null, so no banner is attached.
            activity.adView = AdManager.getInstance().takeBanner(adId);
            AdSize adSize = AdSize.MEDIUM_RECTANGLE;
            if (activity.adView == null && !TextUtils.isEmpty(adId)) {
                Context context = AdManager.getInstance().getContext();
                activity.adView = new AdView(context);
                activity.adView.setAdUnitId(adId);
                activity.adView.setAdSize(adSize);
                // The response id is read when the ad is paid for, once it has loaded.
                AdView banner = activity.adView;
                // The lambda captures banner and auctionKey, not activity.adView, so reassigning
                // that field later does not change which banner's response gets reported.
                String auctionKey = AdManager.getInstance().getPlacementKey(adId);
                banner.setOnPaidEventListener(value -> new PaidEventListener(Analytics.formatResponseInfo(banner.getResponseInfo()), auctionKey, 9).onPaidEvent(value));
                AdRequest adRequest = AdManager.getInstance().createAdRequest();
                activity.adView.loadAd(adRequest);
            }
            // attach the banner to its container
            if(activity.packInstallAdContainer!=null && activity.adView != null) {
                activity.adView.setAdListener(new AdClickListener(7));
                activity.packInstallAdContainer.addView(activity.adView);
            }
            // preload the next banner for this placement
            AdManager.getInstance().preloadBanner(adId, MainApplication.instance, adSize);
            // mark the download as started
            activity.isDownloading = true;

            // Deferred action
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The deferred action for this activity runs on the main thread 5000 ms after the tap.
            Runnable myRunnable = new StickerRelDetailDeferredAction(activity, 0);
            mainHandler.postDelayed(myRunnable, 5000L);
            Analytics.logEvent("event_start_download_relative_sticker");

            // download the sticker file
            StickerInfo sticker = activity.sticker;
            // startsWith("http") admits both http and https originals; a null sticker or null
            // original skips the download.
            if (sticker != null && sticker.getOriginal() != null && sticker.getOriginal().startsWith("http")) {
                activity.isCancelled = true;
                String fileUrl = sticker.getOriginal();
                // When config prefers origin images and this sticker has one, its URL replaces the
                // original.
                if (AppConfig.getInstance().useOriginImage() && !TextUtils.isEmpty(sticker.getOriginImg())) {
                    fileUrl = sticker.getOriginImg();
                }
                StickerDownloader.download(fileUrl, sticker.id, new CuteFragmentHolder(activity,  18));
            }

            // WhatsApp not installed
            if (!StickerUtils.isWhatsAppInstalled(activity)) {
                DialogHelper listener = activity.listener;
                if (!DialogHelper.isShowing(activity)) {
                    listener.show(new DialogClickListener(9));
                }
            }
        }
    }
}
