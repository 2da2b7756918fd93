/*
 * Robolectric tests of the related-sticker detail screen, opened with a sticker as JSON in the
 * "sticker" extra over store data seeded before each test. The adapter's items start with a header
 * wrapping the opened sticker, followed by the related stickers that related collects. Loads and
 * downloads run off the main thread, so the tests wait with await from the detail test, which
 * idles the main loop until a condition holds.
 */
package com.elrerel.illusion.himoji.main.module.sticker;

import static com.elrerel.illusion.himoji.main.module.sticker.StickerDetailActivityTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.BaseActivity;
import com.elrerel.illusion.himoji.main.bean.RecyclerPlace;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StickerRelDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void store() throws Exception {
        // Both stored stickers carry the cat tag, so x can be found as similar to s1.
        String sticker = "\"tag\": [\"cat\"], \"contentLang\": 8, \"debug\": false";
        // The documents under recommend/s1/relation give a, b and c the rates 1, 5 and 3.
        write("firestore.json", "{\"stickeres\": {\"s1\": {\"id\": \"s1\", " + sticker + ", \"dCount\": 1},"
                + " \"x\": {\"id\": \"x\", " + sticker + ", \"dCount\": 9}},"
                + " \"recommend/s1/relation\": {\"a\": {\"id\": \"a\", \"rate\": 1}, \"b\": {\"id\": \"b\", \"rate\": 5},"
                + " \"c\": {\"id\": \"c\", \"rate\": 3}}}");
        FirebaseFirestore.init(app);
        // Static state that the close-button test depends on; reset so details opened in earlier
        // tests do not shift it.
        StickerRelDetailActivity.instanceCount = 0;
    }

    @Test
    public void relatedStickersComeByRateUnderTheHeaderAndATapOpensTheNext() {
        StickerRelDetailActivity activity = open(sticker("s1", ""));
        // The related stickers arrive asynchronously, so the test polls until all three are
        // listed.
        await(() -> related(activity).size() == 3);
        assertEquals("s1", ((StickerInfo) ((RecyclerPlace) activity.relatedAdapter.items.get(0)).getContent()).id);
        // Worked order: rates 5, 3 and 1 put b, c, a.
        assertEquals(List.of("b", "c", "a"), related(activity));
        assertEquals(View.GONE, activity.stickerLoadingView.getVisibility());
        // stickers added to the shown list are announced as rows inserted after the ones there
        int[] inserted = new int[2];
        activity.relatedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        activity.relatedAdapter.addItems(new ArrayList<>(List.of(sticker("d", ""))));
        // The header plus three related rows make 4 items, so the added sticker is announced at
        // position 4 with count 1.
        assertArrayEquals(new int[]{4, 1}, inserted);

        // Posted work runs first. The recycler is then measured and laid out by hand at 480 by
        // 2000 px: without a layout it creates no holders, and the header's banner needs room for
        // the first related row to be laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // the header's banner takes its ad size: lay the list out tall enough for the first rows
        activity.relatedRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        activity.relatedRecyclerView.layout(0, 0, 480, 2000);
        // Position 1 is the first related row, b.
        activity.relatedRecyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_relative_sticker).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StickerRelDetailActivity.class.getName(), next.getComponent().getClassName());
        // The next detail gets b, read back through BaseActivity.getExtraValue.
        assertEquals("b", ((StickerInfo) BaseActivity.getExtraValue(next, "sticker", StickerInfo.class)).id);
    }

    @Test
    public void withThePremiumSwitchTheGuessLikeFunctionGivesTheRelated() throws Exception {
        // x is not among the relation documents, so finding it shows the premium switch changed
        // where the related list comes from.
        write("remote_config.json", "{\"rel_premium\": 1}");
        StickerRelDetailActivity activity = open(sticker("s1", ""));
        await(() -> related(activity).contains("x"));
        assertEquals(app.getString(R.string.see_more), activity.sendToFriendText.getText().toString());
    }

    @Test
    public void theHeaderAddsTheStickerToWhatsAppAndSendsIt() throws Exception {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        byte[] animated;
        // An animated asset, so the expected pack id is what_ani_sticker.
        try (java.io.InputStream in = app.getAssets().open("defaultanipack/default_ani_sticker_0.webp")) {
            animated = in.readAllBytes();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the animated bytes.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, animated.length);
            exchange.getResponseBody().write(animated);
            exchange.close();
        });
        server.start();
        StickerRelDetailActivity activity = open(sticker("s1", "http://127.0.0.1:" + server.getAddress().getPort() + "/s1.webp"));
        // Lets the header be bound so position 0 has a holder to tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.relatedRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_detail_add_whatsapp).performClick();
        // The progress group shows as soon as the header's add button is tapped.
        assertEquals(View.VISIBLE, activity.downloadingViewGroup.getVisibility());
        await(() -> activity.getSavedFilePath() != null);
        server.stop(0);
        // The 5 s gate passes before the enable request is started.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("what_ani_sticker", enable.getStringExtra("sticker_pack_id"));
        assertTrue(new File(app.getFilesDir(), "stk_wa_s1.webp").isFile());

        activity.sendToFriendText.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared URI points into the animated pack's asset path of the provider and names the
        // stored file.
        assertEquals(Uri.parse("content://com.elrerel.illusion.himoji.stickercontentprovider/stickers_asset/what_ani_sticker/stk_wa_s1.webp"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theThirdStackedDetailOffersCloseWhichEndsThemAll() {
        List<StickerRelDetailActivity> stack = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Three details over the same sticker, opened one after another.
            stack.add(open(sticker("s1", "")));
        }
        assertEquals(View.GONE, stack.get(1).closeButton.getVisibility());
        // Only the third of the stack shows the close button.
        assertEquals(View.VISIBLE, stack.get(2).closeButton.getVisibility());
        // Close finishes every detail in the stack, not just the one tapped.
        stack.get(2).closeButton.performClick();
        for (StickerRelDetailActivity activity : stack) {
            assertTrue(activity.isFinishing());
        }
    }

    private StickerRelDetailActivity open(StickerInfo sticker) {
        Intent intent = new Intent(app, StickerRelDetailActivity.class).putExtra("sticker", new Gson().toJson(sticker));
        // setup runs the lifecycle until the activity is visible.
        return Robolectric.buildActivity(StickerRelDetailActivity.class, intent).setup().get();
    }

    private static List<String> related(StickerRelDetailActivity activity) {
        List<String> ids = new ArrayList<>();
        for (Object item : activity.relatedAdapter.items) {
            if (item instanceof StickerInfo) {
                ids.add(((StickerInfo) item).id);
            }
        }
        return ids;
    }

    private static StickerInfo sticker(String id, String original) {
        StickerInfo info = new StickerInfo();
        info.setId(id);
        info.setOriginal(original);
        return info;
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(app.getFilesDir(), name).toPath(), text.getBytes());
    }
}
