/*
 * Robolectric tests of the sticker detail screen, driven through its buttons against a local HTTP
 * server and store files written into the app's files directory. Each test builds the activity
 * with a sticker passed as JSON in the "sticker" extra and clicks a button. It then waits with
 * await for the background download before checking started intents, toasts, provider output and
 * store contents. The before-step must run first: it starts the server that url relies on and
 * seeds sticker s1 at three downloads, which the first test expects to become four.
 */
package com.elrerel.illusion.himoji.main.module.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.module.home.RatingStarActivityActivity;
import com.elrerel.illusion.himoji.main.provider.StickerContentProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StickerDetailActivityTest {
    /**
     * Shared by the helpers; its files directory holds the store files and the downloaded
     * stickers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /** Serves /sticker.webp (a real static sticker) and /bad.webp (not an image) on the loopback. */
    @Before
    public void serveStickers() throws Exception {
        // The served sticker is a bundled asset, so served or stored bytes can be compared with
        // it.
        byte[] webp = asset("defaultpack/default_sticker_0.webp");
        // Port 0 lets the system pick a free port; url reads the real port back, so no test
        // hard-codes one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every other path gets a short text body with status 200, so the bad-download case
            // fails on content rather than on the HTTP status.
            byte[] body = exchange.getRequestURI().getPath().equals("/sticker.webp") ? webp : "oops".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // s1 starts at dCount 3, so the first test can wait for 4 after one download.
        write("firestore.json", "{\"stickeres\": {\"s1\": {\"id\": \"s1\", \"dCount\": 3}}}");
        // gp_guide_url is the target the guide button must open in the last test.
        write("remote_config.json", "{\"gp_guide_url\": \"https://play.example/app\", \"should_open_rate_guide\": 1, \"log_open\": 1}");
        // Runs after both files are written, so the store starts from their contents.
        FirebaseFirestore.init(app);
    }

    @After
    public void stop() {
        // Delay 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * The whole WhatsApp path: download, timed gate, enable request, provider listing, download
     * count and share.
     */
    @Test
    public void addToWhatsAppDownloadsCountsStoresAndEnablesThePackAfterTheGate() throws Exception {
        installWhatsApp();
        // With the WhatsApp package installed the button reads add_to_whatsapp; the test without
        // it expects download instead.
        StickerDetailActivity activity = open(sticker("s1", url("/sticker.webp"))).get();
        assertEquals(app.getString(R.string.add_to_whatsapp), activity.addWhatsappButton.getText().toString());

        activity.addWhatsappButton.performClick();
        // stickerFileName is set once the download is stored, which happens off the main thread,
        // hence the polling.
        await(() -> activity.stickerFileName != null);
        // the file is in the pack, but WhatsApp is asked only once the 5 s gate passed
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing the main clock by 5 s releases the held enable request.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // The enable request is started for a result, so it is read from the for-result queue.
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        // what_sticker is the pack id for a static sticker; the animated case in the
        // related-detail test expects what_ani_sticker.
        assertEquals("what_sticker", enable.getStringExtra("sticker_pack_id"));
        assertEquals(StickerContentProvider.AUTHORITY, enable.getStringExtra("sticker_pack_authority"));
        assertEquals(app.getString(R.string.sticker_add_success), activity.downloadDetailText.getText().toString());

        // WhatsApp reads the pack through the provider: the sticker is listed and its file served
        Robolectric.setupContentProvider(StickerContentProvider.class, StickerContentProvider.AUTHORITY);
        // Registering the provider under its authority lets the content resolver queries below
        // reach it.
        String stickers = "content://" + StickerContentProvider.AUTHORITY + "/stickers/what_sticker";
        try (Cursor cursor = app.getContentResolver().query(Uri.parse(stickers), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The stored name is stk_wa_, then the sticker id, then .webp: here stk_wa_s1.webp.
            assertEquals("stk_wa_s1.webp", cursor.getString(cursor.getColumnIndexOrThrow("sticker_file_name")));
        }
        // the download is counted on the sticker and logged
        await(() -> read("firestore.json").contains("\"dCount\": 4") && read("firestore.json").contains("download_log"));

        // send to a friend: the same file as a content URI the receiver may read
        activity.makePackButton.performClick();
        // The button starts a chooser whose EXTRA_INTENT holds the real ACTION_SEND, with the
        // file's content URI as EXTRA_STREAM.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream served = app.getContentResolver().openInputStream(shared)) {
            // Comparing lengths shows the provider serves the whole downloaded file.
            assertEquals(asset("defaultpack/default_sticker_0.webp").length, served.readAllBytes().length);
        }
    }

    /**
     * No WhatsApp package is installed here, so the button saves to the gallery instead.
     */
    @Test
    public void withoutWhatsAppALocalStickerGoesToTheGallery() throws Exception {
        // The sticker file sits in WhatsApp's sticker folder under a name equal to its id, and its
        // original is a file URI rather than a server link.
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Stickers");
        dir.mkdirs();
        Files.write(new File(dir, "local1").toPath(), asset("defaultpack/default_sticker_1.webp"));
        StickerDetailActivity activity = open(sticker("local1", "file:///local1")).get();
        assertEquals(app.getString(R.string.download), activity.addWhatsappButton.getText().toString());

        activity.addWhatsappButton.performClick();
        // The 5 s of main-loop time is passed before the result is checked.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.saved_2_photo), ShadowToast.getTextOfLatestToast());
        // The test expects the saved image as row 1, the first insert into the media store of a
        // fresh test.
        try (InputStream saved = app.getContentResolver().openInputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"))) {
            assertArrayEquals(asset("defaultpack/default_sticker_1.webp"), saved.readAllBytes());
        }
        assertEquals(app.getString(R.string.sticker_downloaded), activity.downloadDetailText.getText().toString());
        // Nothing is started when WhatsApp is missing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // sent to a friend: the receiver reads the copy stored under its own random name
        Robolectric.setupContentProvider(StickerContentProvider.class, StickerContentProvider.AUTHORITY);
        activity.makePackButton.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        try (InputStream served = app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(asset("defaultpack/default_sticker_1.webp"), served.readAllBytes());
        }
    }

    @Test
    public void aDownloadThatIsNoStickerOrFailsAddsNothing() throws Exception {
        installWhatsApp();
        // Two failures in turn: a 200 response whose body is not an image, and a link to port 1,
        // where nothing from this test listens.
        for (String link : new String[]{url("/bad.webp"), "http://127.0.0.1:1/none.webp"}) {
            StickerDetailActivity activity = open(sticker("s1", link)).get();
            // Cleared so await waits for this round's toast, not one left from the first round.
            ShadowToast.reset();
            activity.addWhatsappButton.performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(app.getString(R.string.sticker_failed), ShadowToast.getTextOfLatestToast());
            // The progress container is hidden again after the failure.
            assertEquals(View.GONE, activity.downloadingContainer.getVisibility());
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            // Even after the 5 s gate, no enable request follows a failure.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // A failed download leaves no stk_wa_s1.webp file behind.
        assertFalse(new File(app.getFilesDir(), "stk_wa_s1.webp").exists());
    }

    @Test
    public void openWhatsAppThePlayGuideBackAndTheRatingPromptOnLeaving() throws Exception {
        StickerDetailActivity activity = open(sticker("s1", url("/sticker.webp"))).get();
        // WhatsApp is not installed yet, so the tap only shows a toast.
        activity.findViewById(R.id.open_wa_tv).performClick();
        assertEquals(app.getString(R.string.wa_not_install), ShadowToast.getTextOfLatestToast());
        installWhatsApp();
        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Installing the package is not enough to launch it: the launcher activity and its
        // MAIN/LAUNCHER filter must also be registered for the launch intent to resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        activity.findViewById(R.id.open_wa_tv).performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());

        activity.findViewById(R.id.guide_to_gp).performClick();
        // The guide opens gp_guide_url from remote_config.json as the intent's data.
        assertEquals("https://play.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
        // Made visible by hand so the close tap has something to hide.
        activity.newGuideContainer.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.close_guide).performClick();
        assertEquals(View.GONE, activity.newGuideContainer.getVisibility());

        // the fourth start of the app: leaving the detail asks for a rating once
        MainApplication.openCount = 4;
        // The back control finishes the activity, not just a view.
        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
        // An empty original suffices because no download runs; with the open count at 4 a rating
        // screen is expected once a detail is left and destroyed.
        open(sticker("s1", "")).destroy();
        Intent rating = shadowOf(app).getNextStartedActivity();
        assertEquals(RatingStarActivityActivity.class.getName(), rating.getComponent().getClassName());
        // A second open and destroy at the same count starts nothing, so the prompt appears only
        // once.
        open(sticker("s1", "")).destroy();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private ActivityController<StickerDetailActivity> open(StickerInfo sticker) {
        // Gson turns the sticker into the JSON string the activity reads from the "sticker" extra.
        Intent intent = new Intent(app, StickerDetailActivity.class).putExtra("sticker", new Gson().toJson(sticker));
        // setup runs create, start and resume and makes the activity visible, so its views can
        // take clicks.
        return Robolectric.buildActivity(StickerDetailActivity.class, intent).setup();
    }

    /**
     * Only id and original are set; original is the link the download fetches.
     */
    private static StickerInfo sticker(String id, String original) {
        StickerInfo info = new StickerInfo();
        info.setId(id);
        info.setOriginal(original);
        return info;
    }

    private void installWhatsApp() {
        // A PackageInfo with just the package name is enough for the package manager to report
        // WhatsApp installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private byte[] asset(String name) throws Exception {
        try (InputStream in = app.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    private void write(String name, String text) throws Exception {
        // Encoded with the platform default charset.
        Files.write(new File(app.getFilesDir(), name).toPath(), text.getBytes());
    }

    private String read(String name) {
        try {
            // The replace puts a space after each key's colon, so compact store output such as
            // "dCount":4 matches the "dCount": 4 pattern; a missing or unreadable file gives an
            // empty string, so await keeps polling.
            return new String(Files.readAllBytes(new File(app.getFilesDir(), name).toPath())).replace("\":", "\": ");
        } catch (Exception e) {
            return "";
        }
    }

    /** Runs the main loop until the condition holds (downloads run on their own thread). */
    public static void await(BooleanSupplier condition) {
        // The condition gets 10 s of wall-clock time before the test fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the callbacks the download thread posted to the main loop; the short
            // sleep gives that thread time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turned into an assertion failure so an interrupt ends the test instead of being
                // swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
