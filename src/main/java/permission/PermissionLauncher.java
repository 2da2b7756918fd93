package permission;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import permissions.PermissionCallback;

/**
 * Asks for one runtime permission from an activity and tells the callback whether it was granted.
 * Must be built before the activity is started (a field initializer is fine).
 */
public class PermissionLauncher {
    public PermissionCallback callback;
    public final ActivityResultLauncher<String> launcher;

    public PermissionLauncher(ComponentActivity activity) {
        // The result goes to the callback set when it arrives, not the one set when asking.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (callback != null) {
                callback.onPermissionResult(granted);
            }
        });
    }
}
