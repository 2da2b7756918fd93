package l7;

import permissions.PermissionCallback;

/** A permission callback that names its answer handlePermissionResult. */
public interface PermissionResultListener extends PermissionCallback {
    void handlePermissionResult(boolean granted);

    @Override
    default void onPermissionResult(boolean granted) {
        handlePermissionResult(granted);
    }
}
