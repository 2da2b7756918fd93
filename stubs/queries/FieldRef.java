// Stand-in for Cloud Firestore's FieldPath as a query takes it.
package queries;

import java.util.Arrays;
import java.util.List;

public final class FieldRef {
    public final List<String> path;

    private FieldRef(List<String> path) {
        this.path = path;
    }

    public static FieldRef of(String dotSeparatedPath) {
        return new FieldRef(Arrays.asList(dotSeparatedPath.split("\\.")));
    }
}
