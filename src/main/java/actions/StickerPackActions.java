package actions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.bean.StickerPackInfo;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.sticker.pack.StickerPackDetailActivity;
import com.elrerel.illusion.himoji.main.pack.Sticker;
import com.elrerel.illusion.himoji.main.pack.StickerPack;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import app.sticker.StickerUtils;
import download.StickerDownloader;
import packdetail.StickerPackDetailViews;

/**
 * Adds an online pack to WhatsApp: downloads its stickers into private files, makes a 96x96 tray
 * from the first one, saves the pack in the local store and hands it to WhatsApp.
 */
public final class StickerPackActions {
    public final StickerPackDetailActivity activity;

    public StickerPackActions(StickerPackDetailActivity activity) {
        this.activity = activity;
    }

    public final void addToWhatsApp(final StickerPackInfo info) {
        final StickerPackDetailViews views = activity.getViews();
        views.downloadingGroup.setVisibility(View.VISIBLE);
        views.successIcon.setVisibility(View.GONE);
        views.downloadLoading.setVisibility(View.VISIBLE);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            StickerPack pack = null;
            try {
                pack = downloadPack(info);
            } catch (Exception ignored) {
            }
            final StickerPack result = pack;
            mainHandler.post(() -> {
                views.downloadLoading.setVisibility(View.GONE);
                if (result == null || activity.isFinishing()) {
                    views.downloadingGroup.setVisibility(View.GONE);
                    return;
                }
                views.successIcon.setVisibility(View.VISIBLE);
                StickerDataStore.getInstance().savePack(result);
                StickerUtils.addPackToWhatsApp(activity, result);
            });
        }).start();
    }

    /**
     * Runs off the main thread; stickers that fail to download or are not sticker files are left
     * out, and a pack with none left gives null.
     */
    private StickerPack downloadPack(StickerPackInfo info) throws Exception {
        ArrayList<Sticker> stickers = new ArrayList<>();
        boolean animated = false;
        File first = null;
        for (StickerInfo stickerInfo : info.getStickers()) {
            File file = new File(activity.getCacheDir(), "download_" + stickerInfo.id);
            try {
                StickerDownloader.downloadTo(stickerInfo.getOriginal(), file);
            } catch (Exception e) {
                continue;
            }
            if (!StickerUtils.isValidStickerFile(file)) {
                continue;
            }
            String name = StickerInfo.buildStickerName(UUID.randomUUID().toString());
            try (InputStream in = new FileInputStream(file)) {
                StickerUtils.saveToPrivateFile(name, in);
            }
            if (first == null) {
                first = new File(activity.getFilesDir(), name);
                animated = StickerUtils.getStickerType(file) == 2;
            }
            stickers.add(new Sticker(name, Collections.emptyList()));
        }
        if (first == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(first.getAbsolutePath());
        String trayName = "tray_" + UUID.randomUUID() + ".png";
        try (OutputStream out = activity.openFileOutput(trayName, 0)) {
            Bitmap.createScaledBitmap(bitmap, 96, 96, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StickerPack pack = new StickerPack(info.getName(), trayName, stickers, animated);
        // kept under the online pack's id, so the pack screen knows it is added
        pack.identifier = info.id;
        return pack;
    }
}
