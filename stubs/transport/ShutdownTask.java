// Stand-in for an RPC transport's shutdown task (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

import rpc.CallStatus;

public class ShutdownTask implements Runnable {
    public final ShutdownRequest.Subchannel subchannel;
    public final CallStatus status;

    public ShutdownTask(ShutdownRequest.Subchannel subchannel, CallStatus status, int kind) {
        this.subchannel = subchannel;
        this.status = status;
    }

    @Override
    public void run() {
    }
}
