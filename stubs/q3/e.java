// Stand-in for a JSON encoder (kept dead branch of notifications.TaskDispatcher): writes the string form of the object.
package q3;

import java.io.IOException;
import java.io.Writer;

public class e {
    public final Writer b;

    public e(Writer writer, Object a, Object b, Object c, boolean d) {
        this.b = writer;
    }

    public e h(Object obj) throws IOException {
        b.write(String.valueOf(obj));
        return this;
    }

    public void j() throws IOException {
    }
}
