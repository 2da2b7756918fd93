// Stand-in for an RPC library's call status (kept dead branch of app.scar.adapter.TaskRunner2).
package rpc;

public final class CallStatus {
    public static final CallStatus RESET = new CallStatus("RESET", null);
    public static final CallStatus UNAVAILABLE = new CallStatus("UNAVAILABLE", null);

    public final String code;
    public final String description;

    private CallStatus(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(code, description);
    }
}
