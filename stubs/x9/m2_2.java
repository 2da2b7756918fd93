// Stand-in for an SDK view whose state change is forwarded (kept dead branch of notifications.TaskDispatcher).
package x9;

public class m2_2 {
    public Object H;
    public Listener c0;

    public interface Listener {
        void c(Object view, boolean state);
    }
}
