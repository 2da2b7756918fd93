package permissions;

/**
 * Told whether a requested permission was granted.
 */
public interface PermissionCallback {
    /**
     * false covers both a refusal and a request dismissed without a choice.
     */
    void onPermissionResult(boolean isGranted);
}
