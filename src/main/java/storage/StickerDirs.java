package storage;

import android.os.Environment;

import java.io.File;

/**
 * The folder WhatsApp keeps its own stickers in; pack stickers of the WhatsApp type are read
 * from it by file name.
 */
public final class StickerDirs {
    public static String getStickerDir() {
        // A fixed path under the external storage root. The space in "WhatsApp Stickers" is part
        // of the folder name.
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Stickers").getAbsolutePath();
    }
}
