// Stand-in for an RPC transport's shutdown request (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

import java.util.concurrent.Executor;

public class ShutdownRequest {
    public Subchannel subchannel;

    public static class Subchannel {
        public Executor syncExecutor;
    }
}
