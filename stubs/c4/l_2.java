// Stand-in for Cloud Firestore's Executors (shrunk name).
package c4;

import java.util.concurrent.Executor;

public final class l_2 {
    /** Runs the work at once on the calling thread. */
    public static final Executor b = Runnable::run;
}
