package dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * OK of the "permission needed" dialog: opens this app's system settings page, where the refused
 * permission can be granted.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public PermissionDialogClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A fragment with no activity has no package name to point to, so the dialog just closes.
        if (fragment.getActivity() != null) {
            // The "package" scheme with this app's own name selects this app's details page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
            fragment.startActivity(intent);
        }
    }
}
