// Stand-in for an SDK task waiter (kept dead branch of app.dispatch2.FailureListener).
package g5;

import java.util.concurrent.CountDownLatch;

public class c_2 {
    public final CountDownLatch a = new CountDownLatch(1);
}
