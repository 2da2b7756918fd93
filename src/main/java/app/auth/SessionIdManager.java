/*
 * Keeps the current session id in a SessionIdStore. On each change to the id, it writes a marker
 * file for the new id through the store.
 */
package app.auth;

import java.util.Objects;

import storage.FileStore;

public final class SessionIdManager {
    public final SessionSource sessionCore;

    public final SessionIdStore sessionIdStore;


    public SessionIdManager(SessionSource source, FileStore fileStore) {
        this.sessionCore = source;
        this.sessionIdStore = new SessionIdStore(fileStore);
    }

    public final void setSessionId(String sessionId) {
        SessionIdStore store = this.sessionIdStore;

        synchronized (store) {
            // Objects.equals handles nulls, so setting the same id again, null included, writes
            // nothing.
            if (!Objects.equals(store.sessionId, sessionId)) {
                SessionIdStore.persistSessionId(store.fileStore, sessionId, store.sessionSuffix);

                store.sessionId = sessionId;
            }
        }
    }

}
