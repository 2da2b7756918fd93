// Stand-in for a barcode writer (kept dead branch of notifications.TaskDispatcher): the matrix it returns only carries the contents.
package j6;

import java.util.EnumMap;

import c6.d;
import f6.b;

public class f implements d {
    public final int format;

    public f(int format) {
        this.format = format;
    }

    @Override
    public b o(String contents, int format, EnumMap<?, ?> hints) {
        return new b(contents);
    }
}
