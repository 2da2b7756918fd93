/*
 * Ad callbacks for a banner row in an AdBannerHolder. Each click is counted in AdManager, and the
 * row's spinner is removed once loading ends, whether the ad loaded or failed.
 */
package app.sticker.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads2.AdManager;

public final class FooterAdListener extends AdListener {
    public final AdBannerHolder holder;

    public FooterAdListener(AdBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdManager.getInstance().countBannerClick();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // GONE rather than INVISIBLE, so a failed ad leaves no blank space where the spinner was.
        holder.loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        holder.loadingIndicator.setVisibility(View.GONE);
    }
}
