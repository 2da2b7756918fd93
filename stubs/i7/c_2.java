// Stand-in for Cloud Firestore's UserData.ParseContext (shrunk name): where in the update a value is parsed.
package i7;

import y3.j_2;

public final class c_2 {
    public final b4.c_2 a;
    public final j_2 b;
    public final boolean c;

    public c_2(b4.c_2 accumulator, j_2 path, boolean arrayElement) {
        this.a = accumulator;
        this.b = path;
        this.c = arrayElement;
    }

    /** Field names of the form __name__ are reserved. */
    public void m(String segment) {
        if (segment.isEmpty() || (segment.startsWith("__") && segment.endsWith("__"))) {
            throw new IllegalArgumentException("Invalid field name \"" + segment + "\"");
        }
    }
}
