// Stand-in for an ad refresh state machine (kept dead branch of app.scar.adapter.TaskRunner2).
package state;

import rpc.CallStatus;

public class StateMachine {
    public Stage stage = Stage.Initial;
    public boolean resetPending;

    public boolean needsReset() {
        return resetPending;
    }

    public void moveTo(Stage stage, CallStatus status) {
        this.stage = stage;
        resetPending = false;
    }
}
