/*
 * Forwards full-screen ad events from the Google Mobile Ads SDK to the AdManager singleton. The
 * mode given at construction only decides whether a click is counted; impression and dismissal
 * behave the same for every mode. An impression calls incrementPending and a dismissal calls
 * decrementPending, so an ad that reports both leaves the two calls paired.
 */
package app.search;

import app.ads2.AdManager;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdCallback extends FullScreenContentCallback {
    /**
     * This is fixed at construction. Values 0, 2 and 3 count clicks; any other value, including 1,
     * only calls super.
     */
    public final int mode;

    public AdCallback(final int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void onAdClicked() {
        // The getInstance() result is discarded, and countBannerClick is static, so the count is
        // not made through that instance.
        switch (mode) {
            case 0:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                break;
            case 2:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                break;
            case 3:
                super.onAdClicked();
                AdManager.getInstance().getClass();
                AdManager.countBannerClick();
                break;
            default:
                super.onAdClicked();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // All four branches run the same two calls, so mode has no effect on dismissal, and the
        // same holds for impressions below.
        switch (mode) {
            case 0:
                super.onAdDismissedFullScreenContent();
                AdManager.getInstance().decrementPending();
                break;
            case 1:
                super.onAdDismissedFullScreenContent();
                AdManager.getInstance().decrementPending();
                break;
            case 2:
                super.onAdDismissedFullScreenContent();
                AdManager.getInstance().decrementPending();
                break;
            default:
                super.onAdDismissedFullScreenContent();
                AdManager.getInstance().decrementPending();
        }
    }

    @Override
    public final void onAdImpression() {
        switch (mode) {
            case 0:
                super.onAdImpression();
                AdManager.getInstance().incrementPending();
                break;
            case 1:
                super.onAdImpression();
                AdManager.getInstance().incrementPending();
                break;
            case 2:
                super.onAdImpression();
                AdManager.getInstance().incrementPending();
                break;
            default:
                super.onAdImpression();
                AdManager.getInstance().incrementPending();
        }
    }
}
