package app.sticker;

import java.io.IOException;
import java.io.InputStream;

/**
 * The private-file copy under the name the data store uses; see StickerUtils.saveToPrivateFile.
 */
public final class StickerFileUtils {
    private StickerFileUtils() {
    }

    public static void copyFromInputStream(String name, InputStream input) throws IOException {
        StickerUtils.saveToPrivateFile(name, input);
    }
}
