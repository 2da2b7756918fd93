package r1;

import permissions.PermissionCallback;

/** A permission callback that names its answer onStateChanged. */
public interface PermissionResultListener extends PermissionCallback {
    void onStateChanged(boolean granted);

    @Override
    default void onPermissionResult(boolean granted) {
        onStateChanged(granted);
    }
}
