package dialogs;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog: the OK of a notice, the Cancel of a question.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * For buttons that have no target object.
     */
    public DialogClickListener(int kind) {
        this(null, kind);
    }

    /**
     * target and kind are only stored here; onClick reads neither of them.
     */
    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
