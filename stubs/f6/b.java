// Stand-in for a barcode bit matrix (kept dead branch of notifications.TaskDispatcher).
package f6;

public class b {
    public final String contents;

    public b(String contents) {
        this.contents = contents;
    }
}
