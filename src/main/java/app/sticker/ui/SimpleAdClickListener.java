/*
 * Ad listener whose only added behaviour is adding each ad click to AdManager's banner click
 * count.
 */
package app.sticker.ui;

import com.google.android.gms.ads.AdListener;

import app.ads2.AdManager;

public final class SimpleAdClickListener extends AdListener {
    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdManager.getInstance().countBannerClick();
    }
}
