// Stand-in for the Cloud Functions step that gathers the call context (auth, app check tokens): a local call needs none.
package auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import cloud.ProviderHelper;
import cloud.ProviderOptions;

public class ProviderTaskContinuation implements Continuation<Void, Task<Void>> {
    public ProviderTaskContinuation(ProviderHelper functions, ProviderOptions options) {
    }

    @Override
    public Task<Void> then(Task<Void> providerInstalled) {
        return Tasks.forResult(null);
    }
}
