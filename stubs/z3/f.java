// Stand-in for Cloud Firestore's FieldMask (shrunk name): the fields an update writes or removes.
package z3;

import java.util.Set;

import y3.j_2;

public final class f {
    public final Set<j_2> a;

    public f(Set<j_2> fields) {
        this.a = fields;
    }
}
