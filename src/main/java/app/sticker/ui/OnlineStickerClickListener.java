/*
 * Handles a tap on an online sticker. It counts the tap in AdManager's shared loadCount and
 * preloads an interstitial. When interstitials are enabled and the count has reached the
 * configured interval, it shows a ready ad alongside opening the sticker detail. Every path
 * through an attached listener opens the detail, so a missing ad never blocks navigation.
 */
package app.sticker.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;
import com.elrerel.illusion.himoji.main.module.sticker.widget.OnlineStickerAdapter;

import app.ads2.AdManager;
import config.AppConfig;
import app.search.AdCallback;

public final class OnlineStickerClickListener implements View.OnClickListener {
    public final OnlineStickerAdapter adapter;
    public final StickerInfo sticker;

    public OnlineStickerClickListener(OnlineStickerAdapter adapter, StickerInfo sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            Fragment fragment = (StickerFragment) adapter.listener;

            // loadCount is static and shared with RelativeStickerSelectListener, so taps on either
            // screen advance the same counter.
            AdManager.loadCount++;
            AdManager.getInstance().preloadInterstitial(MainApplication.instance);
            // Example: with an interval of 3, the first two taps only open the detail, and the
            // third tap tries to show an ad.
            if (AppConfig.getInstance().isInterstitialEnabled() &&
                    AdManager.loadCount >= AppConfig.getInstance().getInterstitialInterval()) {
                // When no ad is ready, the count is left as it is, so the next tap tries again.
                InterstitialAd ad = AdManager.getInstance().takeInterstitial();
                //show interstitial ad
                if(ad != null){
                    //ad showed. reset ad load count.
                    AdManager.loadCount = 0;
                    StickerFragment.openStickerDetail(sticker);
                    ad.show(fragment.getActivity());
                    ad.setFullScreenContentCallback(new AdCallback(2));
                    // A fresh preload replaces the ad just taken, ready for the next time the
                    // interval is reached.
                    AdManager.getInstance().preloadInterstitial(MainApplication.instance);
                }else{
                    AdManager.getInstance().preloadInterstitial(MainApplication.instance);
                    StickerFragment.openStickerDetail(sticker);
                }
            }else{
                StickerFragment.openStickerDetail(sticker);
            }
        }
    }
}
