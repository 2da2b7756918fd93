package common;

import java.util.concurrent.CountDownLatch;

/**
 * A one-shot gate: await() blocks until countDown() is called once.
 */
public final class Latch {
    public final CountDownLatch latch = new CountDownLatch(1);

    public void countDown() {
        latch.countDown();
    }

    /** Returns once the gate opens, or when the waiting thread is interrupted. */
    public void await() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag. await then returns with the gate possibly still shut.
            Thread.currentThread().interrupt();
        }
    }
}
