// Stand-in for Cloud Firestore's QueryListener: what QueryClient.listen registered.
package core;

public final class QueryListenerHandle {
    public final ListenQuery query;

    QueryListenerHandle(ListenQuery query) {
        this.query = query;
    }
}
