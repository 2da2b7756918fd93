// Stand-in for an RPC library's completion callback (kept dead branch of app.scar.adapter.TaskRunner2).
package rpc;

public interface CompletionHandler {
    void onComplete();
}
