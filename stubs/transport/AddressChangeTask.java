// Stand-in for an RPC transport's address change (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

public class AddressChangeTask {
    public Object subchannel;
}
