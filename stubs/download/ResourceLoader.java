// Stand-in for an SDK resource loader (kept dead branch of app.scar.adapter.TaskRunner2).
package download;

import java.io.IOException;

public abstract class ResourceLoader {
    public IOException loadError;
    public Request request = new Request();

    public abstract void load() throws IOException;

    public static class Request {
        public int id;
    }
}
