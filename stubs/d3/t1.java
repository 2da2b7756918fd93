// Stand-in for the Preconditions helper (shrunk name) that Firestore's update path calls.
package d3;

public final class t1 {
    public static void n(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
