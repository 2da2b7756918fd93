/*
 * A lock-free queue of Runnables built on a chain of BoundedQueueNode segments. The current
 * segment lives in _cur and is read and swapped only through CUR_UPDATER. addTask, close and
 * removeTask each work on the current segment. When that segment signals it must be left (add
 * returns 1, close returns false, poll returns MOVED), they fetch cur.next(), try to swing _cur to
 * it, and retry on whatever _cur then holds. This lets several threads share one chain of
 * segments.
 */
package kotlinx.coroutines.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ConcurrentTaskQueue {
    public static final AtomicReferenceFieldUpdater CUR_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ConcurrentTaskQueue.class,
                    Object.class,
                    "_cur");
    private volatile Object _cur;

    public final boolean addTask(Runnable desc) {
        while (true) {
            BoundedQueueNode cur = (BoundedQueueNode) CUR_UPDATER.get(this);
            int result = cur.add(desc);
            // Add result 0 ends with true and result 2 ends with false; result 1 moves _cur on and
            // retries; any other value simply retries on the re-read segment.
            if (result != 0) {
                if (result == 1) {
                    BoundedQueueNode next = cur.next();
                    while (true) {
                        if (CUR_UPDATER.compareAndSet(this, cur, next)) {
                            break;
                        }

                        // A failed swap is retried only while _cur still holds cur; once another
                        // thread has moved it, the outer loop re-reads _cur.
                        if (CUR_UPDATER.get(this) == cur) {
                            continue;
                        }

                        break;
                    }
                } else if (result == 2) {
                    break;
                }
            } else {
                return true;
            }
        }

        return false;
    }

    public final void close() {
        BoundedQueueNode next;
        while (true) {
            BoundedQueueNode cur = (BoundedQueueNode) CUR_UPDATER.get(this);
            // Loops until the segment that _cur points to accepts close, moving past each segment
            // that refuses.
            if (cur.close()) {
                break;
            }

            next = cur.next();
            while (true) {
                if (CUR_UPDATER.compareAndSet(this, cur, next)) {
                    break;
                }
                if (CUR_UPDATER.get(this) == cur) {
                    continue;
                }
                break;
            }
        }
    }

    public final int size() {
        BoundedQueueNode cur = (BoundedQueueNode) CUR_UPDATER.get(this);
        // Throws NullPointerException if _cur is null, before the state word is read.
        cur.getClass();
        long state = BoundedQueueNode.STATE.get(cur);
        // tail index sits in bits 30..59, head index in bits 0..29
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state) & 0x3fffffff;
    }

    public final Object removeTask() {
        BoundedQueueNode next;
        while (true) {
            BoundedQueueNode cur = (BoundedQueueNode) CUR_UPDATER.get(this);
            Object element = cur.poll();
            // Any poll result other than MOVED is returned as is; MOVED means the caller must
            // advance to the next segment and poll again.
            if (element != BoundedQueueNode.MOVED) {
                return element;
            }

            next = cur.next();
            while (true) {
                if (CUR_UPDATER.compareAndSet(this, cur, next)) {
                    break;
                }

                if (CUR_UPDATER.get(this) == cur) {
                    continue;
                }
                break;
            }
        }
    }

    public ConcurrentTaskQueue() {
        // The first segment is built with capacity 8 and a false flag; later segments come from
        // next().
        this._cur = new BoundedQueueNode(8, false);
    }
}
