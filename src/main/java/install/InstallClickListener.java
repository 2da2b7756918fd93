package install;

import android.app.Activity;

/**
 * The Install button under the name the related-stickers screen uses; see
 * prompt.InstallClickListener.
 */
public final class InstallClickListener extends prompt.InstallClickListener {
    public InstallClickListener(Activity activity, int kind) {
        super(activity, kind);
    }
}
