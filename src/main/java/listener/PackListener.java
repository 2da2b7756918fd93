package listener;

import com.elrerel.illusion.himoji.main.module.pack.view.CreatStickerPackFragment;

import permission.PermissionHelper;

/**
 * The pack creator's permission helper: asks for the media permission the sticker editor needs.
 */
public class PackListener extends PermissionHelper {
    /**
     * Registers a result launcher, so this must be built before the fragment is created.
     */
    public PackListener(CreatStickerPackFragment fragment) {
        super(fragment);
    }
}
