// Stand-in for an RPC transport's subchannel (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

import rpc.CallStatus;

public class AddressSubchannel {
    public Transport shutdownTransport;
    public Object shutdownTask;

    public interface Transport {
        void shutdown(CallStatus status);
    }
}
