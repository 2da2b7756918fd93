// Stand-in for Cloud Firestore's FieldValue.increment (shrunk name).
package t3;

public final class m_2 {
    public final Number a;

    public m_2(Number operand) {
        this.a = operand;
    }
}
