/*
 * Scope that holds a fixed context and hands it back unchanged. toString wraps it, giving
 * "CoroutineScope(coroutineContext=" + context + ")".
 */
package kotlinx.coroutines.internal;

import core.ScopeContextOwner;
import context.ContextElementSet;

public final class ContextScope implements ScopeContextOwner {
    public final ContextElementSet context;

    public ContextScope(ContextElementSet context) {
        this.context = context;
    }

    @Override
    public final ContextElementSet getCoroutineContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
