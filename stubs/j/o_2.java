// Stand-in for an HTTP request queue's request (kept dead branch of app.dispatch2.FailureListener).
package j;

import java.util.ArrayList;

public class o_2 {
    public boolean delivered;
    public final ArrayList<String> markers = new ArrayList<>();

    public void markDelivered() {
        delivered = true;
    }

    public void addMarker(String marker) {
        markers.add(marker);
    }
}
