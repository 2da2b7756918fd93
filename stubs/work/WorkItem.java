// Stand-in for an SDK work item (kept dead branch of app.scar.adapter.TaskRunner2).
package work;

public interface WorkItem {
    void process();
}
