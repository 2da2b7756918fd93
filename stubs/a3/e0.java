// Stand-in for the Cloud Functions context step under its shrunk name: the same class as auth.ProviderTaskContinuation.
package a3;

import auth.ProviderTaskContinuation;
import cloud.ProviderHelper;
import cloud.ProviderOptions;

public final class e0 extends ProviderTaskContinuation {
    public e0(ProviderHelper functions, ProviderOptions options) {
        super(functions, options);
    }
}
