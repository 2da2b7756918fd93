package prompts;

import android.content.Context;
import android.widget.Toast;

import toast.SafeToast;

/**
 * The API 25 toast under the name the related-stickers screen uses; see toast.SafeToast.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static Toast create(Context context, int duration, CharSequence text) {
        return SafeToast.make(context, duration, text);
    }
}
