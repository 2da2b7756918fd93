package uris;

import android.content.Context;
import android.net.Uri;

import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.pack.StickerPack;
import com.elrerel.illusion.himoji.main.provider.StickerContentProvider;

import java.io.File;

/**
 * URIs of the stickers and trays the app keeps as private files, and the change notice for a
 * pack that WhatsApp reads through the sticker content provider.
 */
public final class StickerUris {
    public static Uri getStickerUri(String stickerName) {
        // The name is resolved against the files folder, so "a/b.webp" refers to a subfolder.
        return Uri.fromFile(new File(MainApplication.appContext.getFilesDir(), stickerName));
    }

    public static Uri fromStickerName(String stickerName) {
        // Same as getStickerUri.
        return getStickerUri(stickerName);
    }

    /**
     * The tray is a private file like the stickers; the pack id does not change where it lies.
     */
    public static Uri getTrayUri(String packId, String trayImageFile) {
        // packId is ignored, so two packs with the same tray file name get the same Uri.
        return getStickerUri(trayImageFile);
    }

    /**
     * Tells readers of the pack's metadata (WhatsApp) that the pack changed.
     */
    public static void notifyPackUpdated(Context context, StickerPack pack) {
        context.getContentResolver().notifyChange(Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/metadata/" + pack.getIdentifier()), null);
    }

    public static void updatePack(Context context, StickerPack pack) {
        // Same as notifyPackUpdated.
        notifyPackUpdated(context, pack);
    }
}
