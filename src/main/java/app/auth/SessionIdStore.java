/*
 * Holds the session id and suffix, which SessionIdManager updates while holding the store's lock.
 * It also turns an id into an empty file in that session's storage.
 */
package app.auth;

import android.util.Log;

import java.io.IOException;

import storage.FileStore;

public final class SessionIdStore {

    public static final FileOrdering defaultOrder = new FileOrdering(0);

    /**
     * Kind 0 of MultiComparator, which orders files newest first by last-modified time.
     */
    public static final MultiComparator newestFirst = new MultiComparator(0);

    public final FileStore fileStore;

    public String sessionId;

    public String sessionSuffix;


    public SessionIdStore(FileStore fileStore) {
        this.fileStore = fileStore;
        this.sessionId = null;
        this.sessionSuffix = null;
    }

    public static void persistSessionId(FileStore fileStore, String sessionId, String suffix) {
        // Nothing is written until both values are set. The constructor leaves suffix null, and
        // the caller still records the new id in memory.
        if (sessionId == null || suffix == null) {
            return;
        }
        try {

            // The boolean returned by createNewFile is ignored, so an existing file counts the
            // same as a newly created one.
            fileStore.getSessionFile(sessionId, "aqs." + suffix).createNewFile();

        } catch (IOException e) {

            // The failure is only logged. The caller is not told and still updates its in-memory
            // id.
            Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);

        }
    }

}
