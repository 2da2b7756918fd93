// Stand-in for a download library's completion post (kept dead branch of notifications.TaskDispatcher).
package u6;

public class a_2 implements Runnable {
    public final b bridge;
    public final z6.a_2.Record record;

    public a_2(b bridge, z6.a_2.Record record, int kind) {
        this.bridge = bridge;
        this.record = record;
    }

    @Override
    public void run() {
        bridge.a.e(record);
    }
}
