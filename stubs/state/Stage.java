// Stand-in for an ad refresh state machine's stages (kept dead branch of app.scar.adapter.TaskRunner2).
package state;

public enum Stage {
    Initial, Loading, Ready
}
