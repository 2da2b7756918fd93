package prompt;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.sticker.BrowserUtils;

/**
 * The Install button of the update-WhatsApp prompt: opens WhatsApp's page in the store app, or
 * on the store's web site when there is no store app.
 */
public class InstallClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public InstallClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The market: scheme opens WhatsApp's page in the store app. A device with no app for
            // that scheme throws ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
        } catch (ActivityNotFoundException e) {
            // With no store app, the same page opens on the store's web site.
            BrowserUtils.openUrl("https://play.google.com/store/apps/details?id=com.whatsapp", activity);
        }
    }
}
