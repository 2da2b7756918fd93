// Stand-in for Cloud Firestore's ResourcePath: a collection or document path ("stickeres/s1").
package model;

import java.util.ArrayList;
import java.util.List;

import y3.e;

public final class SegmentPath extends e {
    public SegmentPath(List<String> segments) {
        super(segments);
    }

    /**
     * Here "a//b" quietly gives the segments a and b, but Firestore's ResourcePath throws
     * IllegalArgumentException on a doubled slash.
     */
    public static SegmentPath fromString(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new SegmentPath(segments);
    }

    public SegmentPath append(SegmentPath path) {
        return (SegmentPath) b(path);
    }

    @Override
    protected e make(List<String> segments) {
        return new SegmentPath(segments);
    }

    @Override
    public String toString() {
        return String.join("/", a);
    }
}
