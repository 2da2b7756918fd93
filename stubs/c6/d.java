// Stand-in for a barcode writer interface (kept dead branch of notifications.TaskDispatcher).
package c6;

import java.util.EnumMap;

import f6.b;

public interface d {
    b o(String contents, int format, EnumMap<?, ?> hints);
}
