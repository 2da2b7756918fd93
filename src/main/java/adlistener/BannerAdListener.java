package adlistener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.elrerel.illusion.himoji.main.module.pack.view.CreatStickerPackFragment;

import app.ads2.AdManager;

/**
 * Counts banner clicks; when loading ends, whether it succeeded or failed, hides the spinner of
 * the banner's place. Kind 2: the pack editor's banner; other kinds have no spinner.
 */
public class BannerAdListener extends AdListener {
    public final Object target;
    public final int kind;

    public BannerAdListener(int kind) {
        this(null, kind);
    }

    public BannerAdListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdManager.countBannerClick();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        hideSpinner();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        hideSpinner();
    }

    private void hideSpinner() {
        switch (kind) {
            case 2:
                CreatStickerPackFragment fragment = (CreatStickerPackFragment) target;
                if (fragment.adLoadingIndicator != null) {
                    fragment.adLoadingIndicator.hide();
                }
                break;
            default:
                break;
        }
    }
}
