package presenters;

import com.elrerel.illusion.himoji.main.module.profile.view.LocalStickerPackActivity;

/**
 * Presenter of one own pack's screen; the screen builds it but does its work itself.
 */
public final class LocalStickerPackPresenter {
    public final LocalStickerPackActivity activity;

    public LocalStickerPackPresenter(LocalStickerPackActivity activity) {
        this.activity = activity;
    }
}
