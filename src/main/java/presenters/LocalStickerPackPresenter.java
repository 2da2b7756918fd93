package presenters;

import com.elrerel.illusion.himoji.main.module.profile.view.LocalStickerPackActivity;

import permission.PermissionHelper;

/**
 * Presenter of one own pack's screen: asks for the media permission that adding a sticker through
 * the editor needs.
 */
public final class LocalStickerPackPresenter extends PermissionHelper {
    public final LocalStickerPackActivity activity;

    public LocalStickerPackPresenter(LocalStickerPackActivity activity) {
        // Registers the permission launcher, so this must be built while the activity is being
        // created.
        super(activity);
        this.activity = activity;
    }
}
