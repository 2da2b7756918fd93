// Stand-in for a network stack's upload-data source interface (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
    FileChannel a() throws IOException;
}
