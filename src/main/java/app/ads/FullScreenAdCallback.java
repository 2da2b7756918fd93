/*
 * Routes full-screen ad lifecycle events to the object that owns the ad, chosen by the type passed
 * with the owner. Types 0 and 1 serve the splash app-open ad: the owner is either the
 * SplashActivity itself or a SplashAppOpenLoader holding it, and both end by sending the user to
 * the main screen. Types 2 to 5 forward each event to the listener of the matching
 * AdCallbackHolder variant. Every handler calls the superclass first. For the splash types,
 * impressions raise a pending count in the AdManager singleton and dismissals lower it.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.elrerel.illusion.himoji.main.SplashActivity;

import app.ads2.AdManager;

import app.scar.holders.AdCallbackHolder;
import app.scar.holders.AdCallbackHolderB;

import app.scar.callbacks.AdCallbackHolderC;
import app.scar.callbacks.AdCallbackHolderD;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    // Selects the kind of owner the callbacks are routed to.
    public final int type;
    /**
     * The owner must be the class the type expects: SplashActivity for 0, SplashAppOpenLoader for
     * 1, and AdCallbackHolder, B, C or D for 2 to 5. The dismissal, failure and impression
     * handlers cast any other type to AdCallbackHolderD, so a mismatch throws ClassCastException
     * when the first such event arrives.
     */
    public final Object owner;

    public FullScreenAdCallback(Object obj, int i) {
        this.type = i;
        this.owner = obj;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdClicked() {
        // Types 0, 1 and any unlisted value have no click routing and reach only the superclass.
        switch (this.type) {
            case 2:
                super.onAdClicked();
                ((AdCallbackHolder) this.owner).listener.onAdClicked();
                return;
            case 3:
                super.onAdClicked();
                ((AdCallbackHolderB) this.owner).listener.onAdClicked();
                return;
            case 4:
                super.onAdClicked();
                ((AdCallbackHolderC) this.owner).listener.onAdClicked();
                return;
            case 5:
                super.onAdClicked();
                ((AdCallbackHolderD) this.owner).listener.onAdClicked();
                return;
            default:
                super.onAdClicked();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        // The splash types clear appOpenAd before navigating, so the activity no longer holds the
        // finished ad. They then lower the pending count that onAdImpression raised.
        switch (this.type) {
            case 0:
                super.onAdDismissedFullScreenContent();
                SplashActivity activity = (SplashActivity) this.owner;
                activity.appOpenAd = null;
                activity.navigateToMain();
                AdManager.getInstance().decrementPending();
                return;
            case 1:
                super.onAdDismissedFullScreenContent();
                // Type 1 reaches the activity through the loader's field instead of holding it
                // directly.
                SplashActivity activity2 = ((SplashAppOpenLoader) this.owner).activity;
                activity2.appOpenAd = null;
                activity2.navigateToMain();
                AdManager.getInstance().decrementPending();
                return;
            case 2:
                super.onAdDismissedFullScreenContent();
                ((AdCallbackHolder) this.owner).listener.onAdClosed();
                return;
            case 3:
                super.onAdDismissedFullScreenContent();
                ((AdCallbackHolderB) this.owner).listener.onAdClosed();
                return;
            case 4:
                super.onAdDismissedFullScreenContent();
                ((AdCallbackHolderC) this.owner).listener.onAdClosed();
                return;
            // Any type other than 0 to 4 lands here and is treated as AdCallbackHolderD, so 5 and
            // out-of-range values share this path.
            default:
                super.onAdDismissedFullScreenContent();
                ((AdCallbackHolderD) this.owner).listener.onAdClosed();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // The splash types also navigate to the main screen when the ad fails to show. Unlike
        // dismissal, they leave the pending count alone, because only onAdImpression raises it.
        switch (this.type) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                SplashActivity activity = (SplashActivity) this.owner;
                activity.navigateToMain();
                activity.appOpenAd = null;
                return;
            case 1:
                super.onAdFailedToShowFullScreenContent(adError);
                SplashActivity activity2 = ((SplashAppOpenLoader) this.owner).activity;
                activity2.appOpenAd = null;
                activity2.navigateToMain();
                return;
            case 2:
                super.onAdFailedToShowFullScreenContent(adError);
                ((AdCallbackHolder) this.owner).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            case 3:
                super.onAdFailedToShowFullScreenContent(adError);
                ((AdCallbackHolderB) this.owner).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            case 4:
                super.onAdFailedToShowFullScreenContent(adError);
                ((AdCallbackHolderC) this.owner).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                ((AdCallbackHolderD) this.owner).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        // For the splash types this is the only place the AdManager pending count goes up; the
        // matching decrement is in onAdDismissedFullScreenContent.
        switch (this.type) {
            case 0:
                super.onAdImpression();
                AdManager.getInstance().incrementPending();
                return;
            case 1:
                super.onAdImpression();
                AdManager.getInstance().incrementPending();
                return;
            case 2:
                super.onAdImpression();
                ((AdCallbackHolder) this.owner).listener.onAdImpression();
                return;
            case 3:
                super.onAdImpression();
                ((AdCallbackHolderB) this.owner).listener.onAdImpression();
                return;
            case 4:
                super.onAdImpression();
                ((AdCallbackHolderC) this.owner).listener.onAdImpression();
                return;
            default:
                super.onAdImpression();
                ((AdCallbackHolderD) this.owner).listener.onAdImpression();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        // As with clicks, only types 2 to 5 report the opening; every other type stops at the
        // superclass.
        switch (this.type) {
            case 2:
                super.onAdShowedFullScreenContent();
                ((AdCallbackHolder) this.owner).listener.onAdOpened();
                return;
            case 3:
                super.onAdShowedFullScreenContent();
                ((AdCallbackHolderB) this.owner).listener.onAdOpened();
                return;
            case 4:
                super.onAdShowedFullScreenContent();
                ((AdCallbackHolderC) this.owner).listener.onAdOpened();
                return;
            case 5:
                super.onAdShowedFullScreenContent();
                ((AdCallbackHolderD) this.owner).listener.onAdOpened();
                return;
            default:
                super.onAdShowedFullScreenContent();
                return;
        }
    }
}
