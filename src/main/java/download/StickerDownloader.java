package download;

import android.os.Handler;
import android.os.Looper;

import com.elrerel.illusion.himoji.main.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.auth.CuteFragmentHolder;

/**
 * Downloads sticker images: into the cache folder, named by the sticker id, off the main thread,
 * reporting the file (or the failure) to the holder on the main thread.
 */
public class StickerDownloader {
    public static void download(final String url, final String stickerId, final CuteFragmentHolder callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread; the network read must not run on the main thread.
        new Thread(() -> {
            // The file name depends only on the sticker id, so downloading the same sticker again
            // overwrites the earlier file.
            File file = new File(MainApplication.appContext.getCacheDir(), "download_" + stickerId);
            try {
                downloadTo(url, file);
                // The callback runs on the main thread, so it may touch views.
                mainHandler.post(() -> callback.onDownloaded(file));
            } catch (IOException e) {
                // A partly written file is removed so no truncated image stays in the cache.
                file.delete();
                mainHandler.post(callback::onDownloadFailed);
            }
        }).start();
    }

    /**
     * Blocking download of url into file; call it off the main thread.
     */
    public static void downloadTo(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream; each write copies only the bytes just
            // read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            connection.disconnect();
        }
    }
}
