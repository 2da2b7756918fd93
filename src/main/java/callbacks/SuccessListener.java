package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener of a Firestore read that hands the result on to its holder; kind 3 takes the
 * "category" documents of the sticker tab screen, whose holder is its TaskDispatcher (kind 19).
 */
public final class SuccessListener implements OnSuccessListener<Object> {
    public final Object target;
    public final int kind;

    public SuccessListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Only forwards the result, so target must implement OnSuccessListener, or the cast throws.
     * kind is not read here.
     */
    @Override
    public final void onSuccess(Object result) {
        ((OnSuccessListener) target).onSuccess(result);
    }
}
