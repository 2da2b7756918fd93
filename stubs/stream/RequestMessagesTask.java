// Stand-in for an RPC stream's request-messages task (kept dead branch of app.scar.adapter.TaskRunner2).
package stream;

public abstract class RequestMessagesTask {
    public Reader reader;

    public abstract void onFailure(Throwable e);

    public abstract static class Reader {
        public long pendingDeliveries;

        public abstract boolean isClosed();

        public abstract void deliver();
    }
}
