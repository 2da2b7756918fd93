// Stand-in for Cloud Firestore's UserData.ParseAccumulator (shrunk name): the field mask and transforms of an update.
package b4;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import t3.m_2;
import y3.j_2;

public final class c_2 {
    public final int a;
    public final int b;
    public final HashSet<j_2> c = new HashSet<>();
    public final ArrayList<Map.Entry<j_2, m_2>> d = new ArrayList<>();

    public c_2(int source, int kind) {
        this.a = source;
        this.b = kind;
    }
}
