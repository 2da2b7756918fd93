// Stand-in for an HTTP request queue's delivery (kept dead branch of app.dispatch2.FailureListener).
package a9;

import com.unity3d.scar.adapter.common.h_2;

import j.o_2;
import j.v_2;

public class a_2 implements Runnable {
    public final Runnable after;

    public a_2(int kind, o_2 request, v_2 response, h_2 after, boolean intermediate) {
        this.after = after;
    }

    @Override
    public void run() {
        if (after != null) {
            after.run();
        }
    }
}
