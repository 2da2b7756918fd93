package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.elrerel.illusion.himoji.R;

import java.util.WeakHashMap;

/**
 * The related-stickers screen's "WhatsApp is not installed" dialog; one at a time per screen.
 */
public class DialogHelper {
    private static final WeakHashMap<Activity, Dialog> SHOWN = new WeakHashMap<>();

    private final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public static boolean isShowing(Activity activity) {
        Dialog dialog = SHOWN.get(activity);
        return dialog != null && dialog.isShowing();
    }

    public void show(DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.wa_not_install)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
        SHOWN.put(activity, dialog);
        dialog.show();
    }
}
