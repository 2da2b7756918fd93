package rc;

import android.net.Uri;

import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.provider.StickerContentProvider;

import java.io.File;

/**
 * Uris of sticker files kept in the app's files folder: as a plain file, or as served by the sticker
 * content provider to WhatsApp.
 */
public final class StickerUris {
    /**
     * Only static helpers; never instantiated.
     */
    private StickerUris() {
    }

    /** The provider's Uri of one file of a pack: content://<authority>/stickers_asset/{packId}/{fileName}. */
    public static Uri stickerUri(String packId, String fileName) {
        return new Uri.Builder().scheme("content").authority(StickerContentProvider.AUTHORITY)
                .appendPath("stickers_asset").appendPath(packId).appendPath(fileName).build();
    }

    /** The file:// Uri of a file in the app's files folder. */
    public static Uri fileUri(String fileName) {
        return Uri.fromFile(new File(MainApplication.instance.getFilesDir(), fileName));
    }
}
