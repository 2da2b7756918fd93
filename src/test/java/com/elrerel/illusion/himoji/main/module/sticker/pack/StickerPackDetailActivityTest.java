/*
 * Robolectric tests of the pack detail screen. The first serves one real webp asset from a local
 * HTTP server and writes a firestore.json holding the pack and a second pack, p2, in the same
 * content language. It also registers WhatsApp as installed, then opens the screen with the pack
 * JSON and checks the list rows, the Telegram tap, the recommended-pack tap and the
 * add-to-WhatsApp request. The second reports a pack through the popup menu and its confirm
 * dialog. Cancelling keeps the screen open, while confirming finishes it and drops the pack from
 * recommendations. Each test sets the static AdManager.bannerSize before building the activity and
 * polls asynchronous results with the shared await helper.
 */
package com.elrerel.illusion.himoji.main.module.sticker.pack;

import static com.elrerel.illusion.himoji.main.module.sticker.StickerDetailActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.StickerPackInfo;
import com.elrerel.illusion.himoji.main.data.StickerCache;
import com.elrerel.illusion.himoji.main.data.StickerPackStore;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import app.ads2.AdManager;
import packdetail.StickerPackDetailViews;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerPackDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsThePackTelegramAndRecommendedPacksAndAddsItToWhatsApp() throws Exception {
        // Every request is answered with these same image bytes, so both sticker URLs get a
        // decodable webp.
        byte[] webp;
        try (InputStream in = app.getAssets().open("defaultpack/default_sticker_2.webp")) {
            webp = in.readAllBytes();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every path, so s1.webp and s2.webp both get this 200 response
        // with the webp's exact length.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, webp.length);
            exchange.getResponseBody().write(webp);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The publisher "Ann" and stickerCount 2 produce the subtitle "Ann · 2 stickers", and both
        // sticker URLs point at the local server.
        String pack = "{\"id\": \"p1\", \"name\": \"Cats\", \"publisher\": \"Ann\", \"stickerCount\": 2, \"contentLang\": 8,"
                + " \"telegramPackUrl\": \"https://t.me/addstickers/cats\", \"stickers\": [{\"id\": \"s1\", \"original\": \"" + base
                + "s1.webp\"}, {\"id\": \"s2\", \"original\": \"" + base + "s2.webp\"}]}";
        // The file is written before FirebaseFirestore.init runs, and p2 shares contentLang 8 with
        // p1.
        Files.write(new File(app.getFilesDir(), "firestore.json").toPath(), ("{\"packs\": {\"p1\": " + pack
                + ", \"p2\": {\"id\": \"p2\", \"name\": \"Dogs\", \"contentLang\": 8, \"stickers\": [{\"id\": \"s3\"}]}}}").getBytes());
        FirebaseFirestore.init(app);
        // Installing a package named com.whatsapp in the shadow package manager makes WhatsApp
        // present for the add flow.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);

        // the main screen sizes the banners before any pack screen opens
        AdManager.bannerSize = AdSize.SMART_BANNER;
        // The pack travels as a JSON string in the "packInfo" extra.
        Intent intent = new Intent(app, StickerPackDetailActivity.class).putExtra("packInfo", pack);
        StickerPackDetailActivity activity = Robolectric.buildActivity(StickerPackDetailActivity.class, intent).setup().get();
        StickerPackDetailViews views = activity.getViews();
        // The rows load asynchronously, so the test waits for all five; the checks below pin
        // positions 2 to 4: the Telegram row, the recommend header and pack p2.
        await(() -> views.adapter.items.size() == 5);
        assertEquals("Ann · 2 stickers", views.packSubText.getText().toString());
        assertEquals(app.getString(R.string.add_to_whatsapp), views.addWhatsappText.getText().toString());
        assertEquals(Arrays.asList("USE_TELEGRAME", "RECOMMEND_ITEM"), views.adapter.items.subList(2, 4));
        assertEquals("p2", ((StickerPackInfo) views.adapter.items.get(4)).id);

        // the empty banner leaves the list its room under the pack's header; lay it out tall enough for every row
        assertTrue(views.stickerRecycler.getHeight() > 0);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so an exact
        // 1080 by 4000 layout makes every row get a holder.
        int exactly = View.MeasureSpec.EXACTLY;
        views.stickerRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
        views.stickerRecycler.layout(0, 0, 1080, 4000);
        // The Telegram row starts an activity whose data is the pack's telegramPackUrl.
        views.stickerRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("https://t.me/addstickers/cats", shadowOf(activity).getNextStartedActivity().getDataString());
        // Tapping the recommended pack opens another detail screen; the default 0 in getIntExtra
        // makes a missing "level" fail the check for 1.
        views.stickerRecycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerPackDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("level", 0));

        views.addWhatsappText.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // A one-element array lets the lambda store the intent it polls, since lambdas cannot
        // assign locals.
        ShadowActivity.IntentForResult[] enable = new ShadowActivity.IntentForResult[1];
        // (the taps above are in the same record of started activities)
        await(() -> (enable[0] = shadow.getNextStartedActivityForResult()) != null && enable[0].requestCode == 200);
        // The server stops only after the enable request is seen, so every request made until then
        // is still answered.
        server.stop(0);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable[0].intent.getAction());
        assertEquals("p1", enable[0].intent.getStringExtra("sticker_pack_id"));
        // Adding marks p1 as added in the shared pack store.
        assertTrue(StickerPackStore.getInstance().isPackAdded("p1"));
    }

    @Test
    public void reportingThePackBlocksItAndClosesItsScreen() {
        // This pack has one sticker and no URLs, so this test needs no server.
        String pack = "{\"id\": \"p9\", \"name\": \"Spam\", \"stickers\": [{\"id\": \"s9\"}]}";
        AdManager.bannerSize = AdSize.SMART_BANNER;
        Intent intent = new Intent(app, StickerPackDetailActivity.class).putExtra("packInfo", pack);
        StickerPackDetailActivity activity = Robolectric.buildActivity(StickerPackDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.report_btn).performClick();
        // The shadow records the popup, and its listener is called directly with the first item to
        // pick "report".
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the confirm dialog without finishing the screen.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());

        // The same menu item is chosen again to get a fresh dialog, this time confirmed.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's pending work first lets any posted finish take effect before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The same JSON is parsed again, and filterStickers leaving the list empty shows that p9
        // is now blocked.
        List<StickerPackInfo> recommended = new ArrayList<>(Arrays.asList(new Gson().fromJson(pack, StickerPackInfo.class)));
        StickerCache.filterStickers(recommended);
        assertTrue(recommended.isEmpty());
    }
}
