// Stand-in for an RPC transport's channel (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

import rpc.CallStatus;

public class ChannelCore {
    public static final CallStatus SHUTDOWN_STATUS = CallStatus.UNAVAILABLE.withDescription("Channel shutdown invoked");
    public boolean idle;

    public void enterIdle() {
        idle = true;
    }
}
