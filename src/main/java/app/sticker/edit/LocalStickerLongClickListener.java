/*
 * Opens a preview when a sticker cell is long-pressed. The sticker is stored as the fragment's
 * currentSticker, the long-press container is shown, and the preview image gets a URI suited to
 * the sticker's type. Stickers whose names start with "default" get no preview. The method returns
 * true on every path, so Android treats the long press as consumed and does not fire a click after
 * it.
 */
package app.sticker.edit;

import android.net.Uri;
import android.view.View;

import com.elrerel.illusion.himoji.main.module.pack.entity.LocalSticker;
import com.elrerel.illusion.himoji.main.module.pack.view.CreatStickerPackFragment;
import com.elrerel.illusion.himoji.main.module.pack.view.widget.LocalStickerAdapter;

import storage.StickerDirs;
import types.StickerType;
import uris.StickerUris;

import java.io.File;

public final class LocalStickerLongClickListener implements View.OnLongClickListener {

    public final LocalStickerAdapter adapter;
    public final LocalSticker sticker;

    public LocalStickerLongClickListener(LocalStickerAdapter adapter, int position, LocalSticker sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public final boolean onLongClick(View v) {
        CreatStickerPackFragment fragment = adapter.stickerFragment;
        if (fragment == null) {
            // Still returns true with no fragment, so the press is consumed even though nothing is
            // shown.
            return true;
        } else {
            if (!sticker.getStickerName().startsWith("default")) {
                fragment.longPressContainer.setVisibility(View.VISIBLE);
                fragment.currentSticker = sticker;
                Uri uri;
                // Download and Local stickers resolve through StickerUris by name; any other type
                // is read as a file named after the sticker inside StickerDirs' directory.
                if (sticker.getType() != StickerType.StickerTypeDownload && fragment.currentSticker.getType() != StickerType.StickerTypeLocal) {
                    uri = Uri.fromFile(new File(StickerDirs.getStickerDir() + File.separator + fragment.currentSticker.getStickerName()));
                } else {
                    uri = StickerUris.fromStickerName(fragment.currentSticker.getStickerName());
                }
                fragment.previewImage.setImageURI(uri);
            }
            return true;
        }
    }
}
