/*
 * Checks and asks for WRITE_EXTERNAL_STORAGE through the launcher that PermissionLauncher
 * registers.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import permissions.PermissionCallback;

/**
 * The storage permission that saving a sticker to the gallery needs below Android 10.
 */
public class StoragePermissionHelper extends PermissionLauncher {
    public StoragePermissionHelper(ComponentActivity activity) {
        super(activity);
    }

    /**
     * Checks the same permission on every Android version.
     */
    public boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void request(PermissionCallback listener) {
        // The callback is stored before launching so the result handler finds it; a second request
        // replaces the first request's callback.
        callback = listener;
        launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
