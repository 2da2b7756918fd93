// Stand-in for Cloud Firestore's EventManager.ListenOptions.
package options;

public final class ListenFlags {
    public boolean includeDocumentMetadataChanges;
    public boolean includeQueryMetadataChanges;
    public boolean waitForSyncWhenOnline;
}
