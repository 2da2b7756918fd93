package dialog;

import dialogs.DialogClickListener;

/**
 * The closing dialog button under the name the sticker detail screen uses; see
 * dialogs.DialogClickListener.
 */
public final class DismissClickListener extends DialogClickListener {
    /**
     * Has no target object; the inherited onClick only dismisses the dialog.
     */
    public DismissClickListener(int kind) {
        super(kind);
    }
}
