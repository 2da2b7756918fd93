// Stand-in for Cloud Firestore's BasePath (shrunk name): a path of segments.
package y3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class e {
    public final List<String> a;

    protected e(List<String> segments) {
        this.a = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    protected abstract e make(List<String> segments);

    /** This path followed by the other one. */
    public e b(e other) {
        List<String> segments = new ArrayList<>(a);
        segments.addAll(other.a);
        return make(segments);
    }

    public String g(int index) {
        return a.get(index);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && a.equals(((e) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
