package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import permissions.PermissionCallback;

/**
 * The permission to read the photos on the device, asked for from a fragment or an activity. Must be
 * built before it is created (a field initializer is fine).
 */
public class PermissionHelper {
    public PermissionCallback listener;
    public final ActivityResultLauncher<String> launcher;

    public PermissionHelper(ActivityResultCaller caller) {
        // Registered here, so construction must come early; androidx rejects a registration after
        // the caller has started.
        launcher = caller.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (listener != null) {
                listener.onPermissionResult(granted);
            }
        });
    }

    private static String permission() {
        // From API 33 on, photo access is READ_MEDIA_IMAGES; below that it is
        // READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static boolean hasPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, permission()) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(PermissionCallback listener) {
        // Replaces any earlier listener; only the latest request's listener is told the result.
        this.listener = listener;
        launcher.launch(permission());
    }
}
