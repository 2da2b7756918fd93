/*
 * Handles selecting a related sticker. It logs the event and advances AdManager's shared
 * loadCount. It starts preloading an interstitial two selections before one is due. When an ad is
 * due and ready, it shows it while opening the related detail. Once the activity is present, the
 * detail opens on every path.
 */
package app.sticker.ui;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity;
import com.elrerel.illusion.himoji.main.module.sticker.widget.RelativeStickerAdapter;

import app.ads2.AdManager;
import app.analytics.Analytics;
import config.AppConfig;
import app.search.AdCallback;

public final class RelativeStickerSelectListener implements View.OnClickListener {
    public final RelativeStickerAdapter adapter;
    public final StickerInfo sticker;

    public RelativeStickerSelectListener(RelativeStickerAdapter adapter, StickerInfo sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        StickerRelDetailActivity activity = adapter.activity;
        if (activity != null) {
            Analytics.logEvent("event_select_relative_sticker");
            AdManager.loadCount++;

            // Example: with an interval of 5, preloading starts at count 3, which gives an ad two
            // selections to load before count 5 asks for it.
            if(AppConfig.getInstance().isInterstitialEnabled() &&
                    AdManager.loadCount >= (AppConfig.getInstance().getInterstitialInterval() - 2)){
                AdManager.getInstance().preloadInterstitial(MainApplication.instance);
            }

            //show interstitial ad
            if(AppConfig.getInstance().isInterstitialEnabled() &&
                    AdManager.loadCount >= AppConfig.getInstance().getInterstitialInterval()){
                InterstitialAd ad = AdManager.getInstance().takeInterstitial();
                //show interstitial ad
                if(ad != null){
                    //ad showed. reset ad load count.
                    AdManager.loadCount = 0;
                    StickerRelDetailActivity.openRelatedDetail(sticker);
                    // The content callback is attached before show, so it is in place for all of
                    // the ad's full-screen events.
                    ad.setFullScreenContentCallback(new AdCallback(3));
                    ad.show(activity);
                }else{
                    AdManager.getInstance().preloadInterstitial(MainApplication.instance);
                    StickerRelDetailActivity.openRelatedDetail(sticker);
                }
            }else{
                StickerRelDetailActivity.openRelatedDetail(sticker);
            }
        }
    }
}
