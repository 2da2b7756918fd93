// Stand-in for a download library's block progress record (kept dead branch of app.bridge.TaggedHolder).
package checkpoint;

public class TaskCheckpoint {
}
