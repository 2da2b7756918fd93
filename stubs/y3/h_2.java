// Stand-in for Cloud Firestore's DocumentKey (shrunk name): the path of one document.
package y3;

import model.SegmentPath;

public final class h_2 {
    public final SegmentPath path;

    public h_2(SegmentPath path) {
        // Odd-length paths pass here, unlike Firestore.
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h_2 && path.equals(((h_2) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
