/*
 * Base for runnables whose run() wraps one subclass hook in setup and cleanup chosen by mode, so
 * subclasses supply only the work itself.
 */
package app.worker;

import java.io.IOException;

import app.resource.ResourceHandle;

import app.channel.WriteChannel;

// Runs one of three kinds of work, chosen by mode; the payload's type depends on the mode.
public abstract class WorkerTask implements Runnable {
    public final int mode;
    public final Object payload;

    public WorkerTask(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                ResourceHandle handle = (ResourceHandle) payload;
                // The value acquire() returns is what release() gets back. The finally block
                // releases even if doLockedWork throws, and that exception still propagates.
                final ResourceHandle lockedHandle = handle.acquire();
                try {
                    doLockedWork();
                    return;
                } finally {
                    handle.release(lockedHandle);
                }
            case 0:
                String oldName = Thread.currentThread().getName();
                // The payload is the thread's name only while the work runs; the finally block
                // restores the previous name.
                Thread.currentThread().setName((String) payload);
                try {
                    doBlockingWork();
                } catch (InterruptedException e) {
                    // Setting the interrupt flag again keeps the interruption visible to the
                    // thread's owner after this catch swallows the exception.
                    Thread.currentThread().interrupt();
                } finally {
                    Thread.currentThread().setName(oldName);
                    // This runs after every outcome: normal return, interruption or any other
                    // exception.
                    onFinished();
                }
                return;
            default:
                WriteChannel writeChannel = (WriteChannel) payload;
                try {
                    // A missing sink is thrown as an IOException inside the try. It therefore
                    // reaches exceptionHandler the same way as any exception from doWork, and
                    // run() itself does not throw.
                    if (writeChannel.sink == null) {
                        throw new IOException("Unable to perform write due to unavailable sink.");
                    }
                    doWork();
                } catch (Exception e2) {
                    writeChannel.exceptionHandler.onException(e2);
                }
        }
    }

    public abstract void doWork();
    public abstract void doBlockingWork() throws InterruptedException;
    public abstract void doLockedWork();
    public abstract void onFinished();
}
