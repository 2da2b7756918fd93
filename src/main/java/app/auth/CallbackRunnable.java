/*
 * Wraps one call of handle on a PayloadHandler with its Payload so it can run later as a Runnable.
 * Every kind value leads to the same call.
 */
package app.auth;

import model.Payload;

public final class CallbackRunnable implements Runnable {
    public final int kind;

    public final PayloadHandler owner;

    public final Payload payload;

    public CallbackRunnable(PayloadHandler owner, Payload payload, int i) {
        this.kind = i;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.owner.handle(this.payload);
                return;
            }
            default:
                this.owner.handle(this.payload);
        }
    }
}
