// Stand-in for Cloud Firestore's core Query as a listen target: one document's path.
package core;

import model.SegmentPath;

public final class ListenQuery {
    public final SegmentPath path;

    private ListenQuery(SegmentPath path) {
        this.path = path;
    }

    public static ListenQuery atPath(SegmentPath path) {
        return new ListenQuery(path);
    }
}
