// Stand-in for Cloud Firestore's Util (shrunk name).
package c4;

import com.google.android.gms.tasks.Continuation;

import java.security.SecureRandom;

public final class r {
    public static final SecureRandom a = new SecureRandom();

    /** Turns a task into a Void result, passing its failure on. */
    public static final Continuation<Object, Void> b = task -> {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return null;
    };
}
