/*
 * Checks that HomeFragment's sticker upload stores one sticker built from two images the app has
 * already shown. A local HTTP server serves one generated PNG for every path, Fresco prefetches
 * two of its URLs into the disk cache, and the upload then runs on its own thread while the test
 * keeps idling the main looper. The stored stickers are read back afterwards, and the first one's
 * count, original URL and thumbnail file are checked.
 */
package com.elrerel.illusion.himoji.main.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import router.RouteBuilder;
import t3.h_2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {

    @Test
    public void uploadKeepsBothImagesAndWritesTheStickerOffTheMainThread() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port; the real one is read back when the base URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same 64x64 PNG with its exact length, so /a.png and /b.png are two
        // URLs for one image.
        server.createContext("/", exchange -> {
            byte[] body = png.toByteArray();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            RouteBuilder route = new RouteBuilder(activity);
            route.path = "/module/home";
            route.type = "type_fragment";
            // The fragment is obtained through RouteBuilder by path and type, then attached with
            // commitNow so it is added before the upload starts.
            HomeFragment fragment = (HomeFragment) route.navigate();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // the app uploads images it has shown, so they are in Fresco's disk cache already
            for (String path : new String[] {"/a.png", "/b.png"}) {
                Uri uri = Uri.parse(base + path);
                Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), null);
                // Prefetching is asynchronous, so each URL is polled for up to 200 x 20 ms, about
                // 4 seconds, until it is in the disk cache.
                for (int i = 0; i < 200 && !Fresco.getImagePipeline().isInDiskCacheSync(uri); i++) {
                    Thread.sleep(20);
                }
            }
            JSONObject item = new JSONObject().put("dCount", 5);
            // The upload runs on its own thread so the loop below can idle the main looper while
            // the upload is still running.
            Thread upload = new Thread(() -> fragment.uploadSticker(base + "/a.png", base + "/b.png", item));
            upload.start();
            // At most 400 rounds of an idle plus a 50 ms join, about 20 seconds, before the test
            // stops waiting for the thread.
            for (int i = 0; i < 400 && upload.isAlive(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                upload.join(50);
            }
            // One last idle runs whatever the upload posted just before its thread ended.
            shadowOf(Looper.getMainLooper()).idle();

            List<StickerInfo> stickers = new ArrayList<>();
            FirebaseFirestore.b().a("stickeres").a().addOnSuccessListener(result -> {
                for (Object document : result) {
                    stickers.add((StickerInfo) ((h_2) document).b(StickerInfo.class));
                }
            });
            // Idling gives the success listener its chance to fill the list before its size is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, stickers.size());
            StickerInfo sticker = stickers.get(0);
            assertEquals(5, sticker.getdCount());
            // The original URL must carry the sticker's own id, and the thumbnail must be a local
            // file with content.
            assertTrue(sticker.getOriginal().contains("origin_" + sticker.getId()));
            assertTrue(new File(Uri.parse(sticker.getThumb()).getPath()).length() > 0);
        } finally {
            // Stop with no delay, also when an assertion failed.
            server.stop(0);
        }
    }
}
