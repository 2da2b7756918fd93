// Stand-in for a DI module (kept dead branch of notifications.TaskDispatcher).
package p4;

public class p_2 {
    public Object b;
}
