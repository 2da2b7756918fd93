// Stand-in for Cloud Functions' client (FirebaseFunctions): calls run locally (LocalFunctions) over the Firestore stand-in's store.
package cloud;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.functions.LocalFunctions;

import java.util.concurrent.Executor;

import d4.l_2;

public class ProviderHelper {
    /** The security-provider install the calls wait for; nothing to install here, so it is done. */
    public static final TaskCompletionSource<Void> providerInstalled = new TaskCompletionSource<>();
    private static final ProviderHelper instance = new ProviderHelper();

    static {
        providerInstalled.setResult(null);
    }

    /** Calls run on the main thread. */
    public final Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;

    private ProviderHelper() {
    }

    public static ProviderHelper get() {
        return instance;
    }

    public Task<l_2> call(String name, Object data) {
        return LocalFunctions.call(name, data);
    }
}
