// Stand-in for Cloud Firestore's Precondition (shrunk name).
package z3;

public final class m_2 {
    public final Object a;
    public final Boolean b;

    /** exists: TRUE = the document must exist, FALSE = it must not, null = no condition. */
    public m_2(Object updateTime, Boolean exists) {
        this.a = updateTime;
        this.b = exists;
    }
}
