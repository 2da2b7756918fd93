// Stand-in for an SDK executor that posts to a handler (kept dead branch of app.dispatch2.FailureListener): the same
// executor as app.dispatch2.c_2, under the other name the build uses.
package e5;

import android.os.Handler;

public class c_2 extends app.dispatch2.c_2 {
    public c_2(Handler handler, int kind) {
        super(handler, kind);
    }
}
