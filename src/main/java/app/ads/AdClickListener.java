/*
 * Ad listener for Google Mobile Ads whose behavior depends on an integer type fixed at
 * construction. Every type value, including any outside 0 to 7, handles a click the same way: it
 * calls the superclass and then the static AdManager.countBannerClick(). Load failures go to the
 * superclass for every type except 2, which drops them.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads2.AdManager;

public final class AdClickListener extends AdListener {
    /**
     * Set once in the constructor; only the value 2 changes behavior, and only in
     * onAdFailedToLoad.
     */
    public final int type;

    private final void logLoadError(LoadAdError loadAdError) {
    }

    public AdClickListener(int i) {
        this.type = i;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Type 2 returns without calling super, so the load error gets no superclass handling; any
        // other value, such as 0 or 7, falls to default and delegates.
        switch (this.type) {
            case 2:
                return;
            default:
                super.onAdFailedToLoad(error);
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        // All nine branches run the same steps, so a new type value needs no case of its own here,
        // and every instance feeds the same counter through the static AdManager call.
        switch (this.type) {
            case 0:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                return;
            case 1:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                return;
            case 2:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                return;
            case 3:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                return;
            case 4:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                return;
            case 5:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                return;
            case 6:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                return;
            case 7:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                return;
            default:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                return;
        }
    }
}
