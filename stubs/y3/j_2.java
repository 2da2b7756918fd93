// Stand-in for Cloud Firestore's model FieldPath (shrunk name): the segments of a field name.
package y3;

import java.util.Collections;
import java.util.List;

public final class j_2 extends e {
    public static final e c = new j_2(Collections.emptyList());

    public j_2(List<String> segments) {
        super(segments);
    }

    @Override
    protected e make(List<String> segments) {
        return new j_2(segments);
    }
}
