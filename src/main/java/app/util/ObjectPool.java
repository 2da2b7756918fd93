package app.util;

import dialogs.DialogClickListener;

/**
 * The closing button of the WhatsApp-missing dialog; see dialogs.DialogClickListener.
 */
public final class ObjectPool extends DialogClickListener {
    public ObjectPool(int kind) {
        super(kind);
    }
}
