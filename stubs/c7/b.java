// Stand-in for a download library's task info (kept dead branch of notifications.TaskDispatcher).
package c7;

public class b {
    public long length;

    public long e() {
        return length;
    }
}
