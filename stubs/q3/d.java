// Stand-in for a JSON encoder's configuration (kept dead branch of notifications.TaskDispatcher).
package q3;

public class d {
    public Object a;
    public Object b;
    public Object c;
    public boolean d;
}
