// Stand-in for an RPC transport's drain task (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

public class DrainTask {
    public Owner owner;
    public Object substream;

    public static class Owner {
        public Object stream;
    }
}
