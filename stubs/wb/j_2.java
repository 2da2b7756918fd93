// Stand-in for a serializer module key (kept dead branch of notifications.TaskDispatcher).
package wb;

public final class j_2 {
    public static final Object a = new Object();
}
