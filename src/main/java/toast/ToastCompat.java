package toast;

/**
 * The API 25 toast under the name the main screen uses; see SafeToast.
 */
public final class ToastCompat extends SafeToast {
    private ToastCompat() {
    }
}
