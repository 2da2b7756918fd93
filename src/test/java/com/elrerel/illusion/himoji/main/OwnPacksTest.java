/*
 * Drives the app's own sticker packs end to end under Robolectric. It covers building a pack from
 * picked stickers on the creator page, and adding an edited sticker then deleting it with a long
 * press. It also covers seeding the built-in packs when the main screen launches, the profile
 * tab's pack list, one pack's screen, the store's size rules and the content provider's answers.
 * Every test reaches the shared StickerDataStore.getInstance(), so what one step writes is read
 * back later through store queries, files under getFilesDir and the provider. The cell and tap
 * helpers force layout and drain the main looper, so that list holders exist and posted work has
 * run before an assertion reads the result.
 */
package com.elrerel.illusion.himoji.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.Ninja.StickerDatabaseHelper;
import com.elrerel.illusion.himoji.main.bean.MessageEvent;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.pack.entity.LocalSticker;
import com.elrerel.illusion.himoji.main.module.pack.view.CreatStickerPackFragment;
import com.elrerel.illusion.himoji.main.module.pack.view.CreatePackActivity;
import com.elrerel.illusion.himoji.main.module.profile.view.LocalStickerPackActivity;
import com.elrerel.illusion.himoji.main.module.profile.view.ProfileFragment;
import com.elrerel.illusion.himoji.main.module.profile.view.widget.ProfileAdapter;
import com.elrerel.illusion.himoji.main.pack.Sticker;
import com.elrerel.illusion.himoji.main.pack.StickerPack;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import com.elrerel.illusion.himoji.main.module.profile.view.widget.PackViewHolder;

/** The own packs: the pack creator, the profile tab, one pack's screen, the local store and the provider. */
@RunWith(RobolectricTestRunner.class)
public class OwnPacksTest {

    /**
     * Returns the item view at an adapter position. Scrolling brings the row into range, and
     * idling runs any posted adapter updates. The explicit 1080 x 1920 measure and layout then
     * create holders without waiting for a frame. findViewHolderForAdapterPosition returns null
     * for a row that was never laid out, so a position that still falls outside the window would
     * throw here.
     */
    private static View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sends a DOWN then an UP at (1, 1) with the same timestamps, so the press goes through the
     * view's own touch handling. Unlike performClick, which calls the listener even on a disabled
     * view, this respects the view's enabled and clickable state.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs any work the click posted, so callers can assert on its result at once.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createsAPackFromPickedStickersAndSendsItToWhatsApp() throws Exception {
        StickerDataStore store = StickerDataStore.getInstance();
        // Seeds the default sticker files so the creator page lists them: three stickers plus the
        // add cell at position 0 make the four items checked below.
        store.downloadDefaultStickers(StickerDataStore.loadDefaultPack());
        // A package named com.whatsapp must be installed for the pack to be sent; the local pack
        // screen test shows the not-installed toast that appears without it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo("com.whatsapp"));
        CreatePackActivity activity = Robolectric.buildActivity(CreatePackActivity.class).setup().get();
        // Page 0 of the pager is the creator fragment, whose fields are read directly.
        CreatStickerPackFragment page = (CreatStickerPackFragment) activity.pagerAdapter.fragments.get(0);
        assertEquals(4, page.localStickerAdapter.getItemCount());
        // no banner is configured: its spinner stays hidden
        assertEquals(View.GONE, page.adLoadingIndicator.getVisibility());
        // nothing picked: a tap on the button makes no pack
        tap(page.addPackButton);
        assertEquals(0, store.loadAllPacks().size());
        // Positions 1 to 3 are the three seeded stickers; position 0 is the add cell, which opens
        // the editor instead of selecting.
        for (int i = 1; i <= 3; i++) {
            cell(page.localStickerRecycler, i).performClick();
        }
        // The counter reads the picked count over the cap of 30.
        assertEquals("3/30", page.selectCountText.getText().toString());
        assertTrue(page.addPackButton.isEnabled());
        page.packNameEdit.setText("Mine");
        tap(page.addPackButton);

        // The pack is looked up by name because its identifier is made when it is saved; if
        // several packs were named Mine, the last one in the list would win.
        StickerPack saved = null;
        for (StickerPack pack : store.loadAllPacks()) {
            if ("Mine".equals(pack.getName())) saved = pack;
        }
        assertNotNull(saved);
        assertEquals(3, saved.getStickers().size());
        // The tray icon is a PNG file stored by a name relative to the files directory, which is
        // how both checks resolve it.
        assertTrue(saved.getTrayImageFile().endsWith(".png"));
        assertTrue(new File(activity.getFilesDir(), saved.getTrayImageFile()).exists());
        // Saving also starts the enable-pack intent with the new pack's identifier, and the page's
        // selection is cleared afterward.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.getAction());
        assertEquals(saved.getIdentifier(), sent.getStringExtra("sticker_pack_id"));
        assertEquals(0, page.selectedStickers.size());
    }

    @Test
    public void selectionStopsAtWhatsAppsThirty() {
        ArrayList<String> names = new ArrayList<>();
        // Thirty-one cached names plus the add cell give positions 0 to 31, one sticker more than
        // the cap allows.
        for (int i = 0; i < 31; i++) {
            names.add("s" + i + ".webp");
        }
        StickerDataStore.getInstance().saveCacheList("download_sticker", names);
        CreatePackActivity activity = Robolectric.buildActivity(CreatePackActivity.class).setup().get();
        CreatStickerPackFragment page = (CreatStickerPackFragment) activity.pagerAdapter.fragments.get(0);
        // Clicks every sticker; the 31st click comes when 30 are already picked.
        for (int i = 1; i <= 31; i++) {
            cell(page.localStickerRecycler, i).performClick();
        }
        assertEquals(30, page.selectedStickers.size());
        assertEquals("30/30", page.selectCountText.getText().toString());
        // Adapter index 31 is the last sticker, the one whose click was refused, so it stays
        // unselected.
        assertFalse(((LocalSticker) page.localStickerAdapter.stickers.get(31)).isSelected());
    }

    @Test
    public void addsAnOwnStickerFromTheEditorAndDeletesItOnLongPress() {
        CreatePackActivity activity = Robolectric.buildActivity(CreatePackActivity.class).setup().get();
        CreatStickerPackFragment page = (CreatStickerPackFragment) activity.pagerAdapter.fragments.get(0);
        // no permission yet: it is asked for, and a refusal is explained
        cell(page.localStickerRecycler, 0).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The only activity started for a result is the system permission request; the null that
        // follows shows the editor was not opened after the refusal.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // With the permission granted, the same tap opens the editor instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        cell(page.localStickerRecycler, 0).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 66 is the one under which the editor's result comes back to the creator
        // page.
        assertEquals(66, editor.requestCode);
        assertEquals("com.elrerel.illusion.himoji.main.module.edit.CreateStickerActivity", editor.intent.getComponent().getClassName());
        // The editor's result carries the sticker bytes under sticker_bitmap. The page stores them
        // in a file named stk_wa_ plus something plus .webp, records that name under
        // download_sticker, and adds a cell.
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("sticker_bitmap", new byte[]{1, 2, 3}));
        ArrayList<String> names = StickerDataStore.getInstance().loadCacheInfo("download_sticker");
        assertEquals(1, names.size());
        assertTrue(names.get(0).matches("stk_wa_.*\\.webp"));
        assertTrue(new File(activity.getFilesDir(), names.get(0)).exists());
        // The one stored sticker plus the add cell make two items.
        assertEquals(2, page.localStickerAdapter.getItemCount());

        // Long-pressing the sticker shows the delete bar. Delete then removes both the cached name
        // and the file, and hides the bar.
        cell(page.localStickerRecycler, 1).performLongClick();
        assertEquals(View.VISIBLE, page.longPressContainer.getVisibility());
        page.deleteButton.performClick();
        assertEquals(0, StickerDataStore.getInstance().loadCacheInfo("download_sticker").size());
        assertFalse(new File(activity.getFilesDir(), names.get(0)).exists());
        assertEquals(View.GONE, page.longPressContainer.getVisibility());

        // The back control finishes the creator.
        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seedsTheBuiltInPacksOnFirstLaunch() throws Exception {
        // Building MainActivity runs the first-launch seeding: two built-in packs of three
        // stickers each, whose sticker files and tray icons are written under the files directory.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StickerDataStore store = StickerDataStore.getInstance();
        assertTrue(store.containsId("what_sticker"));
        assertTrue(store.containsId("what_ani_sticker"));
        assertEquals(3, store.loadCacheInfo("download_sticker").size());
        assertEquals(3, store.loadCacheInfo("download_ani_sticker").size());
        for (StickerPack pack : store.loadAllPacks()) {
            assertTrue(new File(main.getFilesDir(), pack.getTrayImageFile()).exists());
            for (Sticker sticker : pack.getStickers()) {
                assertTrue(new File(main.getFilesDir(), sticker.getImageFileName()).exists());
            }
        }
        // a second launch leaves the seeded packs as they are
        store.removeStickerFromPack("default_sticker_0.webp", "what_sticker");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, stored("what_sticker").getStickers().size());
    }

    @Test
    public void profileTabListsThePacksRefreshesAndOpensOne() throws Exception {
        // The config with a guide URL is written before launch; the list's last row, view type
        // 123, is the Play row counted below.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "remote_config.json").toPath(),
                "{\"gp_guide_url\": \"https://play.example/app\"}".getBytes());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the profile tab moves the pager to page 1.
        main.findViewById(R.id.tab_profile).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        ProfileFragment profile = (ProfileFragment) main.profileFragment;
        ProfileAdapter adapter = profile.adapter;
        // header, the two built-in packs, the Play row
        assertEquals(4, adapter.getItemCount());
        assertEquals(123, adapter.getItemViewType(3));
        // Laying out from position 0 creates holders for the header and the first pack rows. A
        // built-in pack's row hides its action button.
        cell(profile.recyclerView, 0);
        PackViewHolder header = (PackViewHolder) profile.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("3 Stickers", header.stickerCountView.getText().toString());
        assertEquals("2 Packs", header.packCountView.getText().toString());
        assertEquals(View.GONE, ((PackViewHolder) profile.recyclerView.findViewHolderForAdapterPosition(1)).actionButton.getVisibility());

        // An own pack is saved straight to the store. Posting a MessageEvent on the event bus
        // makes the profile reload, which gives five rows: header, two built-in packs, the own
        // pack at position 3, and the Play row.
        StickerPack own = new StickerPack("Mine", "default_tray.png", new ArrayList<>(), false);
        own.stickers.add(new Sticker("default_sticker_1.webp", null));
        StickerDataStore.getInstance().savePack(own);
        notifications.EventBusHelper.getInstance().post(new MessageEvent());
        ShadowLooper.idleMainLooper();
        assertEquals(5, adapter.getItemCount());
        View row = cell(profile.recyclerView, 3);
        // Own packs show the action button that built-in packs hide.
        assertEquals(View.VISIBLE, ((PackViewHolder) profile.recyclerView.findViewHolderForAdapterPosition(3)).actionButton.getVisibility());
        // The row click starts the pack screen; that intent is then used to build the screen, so
        // the extras it carries are what the screen parses.
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        LocalStickerPackActivity screen = Robolectric.buildActivity(LocalStickerPackActivity.class, open).setup().get();
        assertEquals("Mine", screen.nameTv.getText().toString());
        assertEquals(own.getIdentifier(), screen.pack.getIdentifier());
        // the add cell, then the pack's sticker
        assertEquals(2, screen.detailAdapter.getItemCount());
        // Own packs get the delete button.
        assertEquals(View.VISIBLE, screen.deleteBtn.getVisibility());
        // the row's delete button, after a confirm
        ((PackViewHolder) profile.recyclerView.findViewHolderForAdapterPosition(3)).actionButton.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, adapter.getItemCount());
    }

    /**
     * Reads a pack back from the database: the store's delegate is cast to StickerDatabaseHelper,
     * and the row's JSON value is parsed, so assertions see what was persisted.
     */
    private static StickerPack stored(String id) throws Exception {
        StickerDatabaseHelper db = (StickerDatabaseHelper) StickerDataStore.getInstance().delegate;
        return StickerPack.fromJson(new JSONObject(db.queryPack(id).value));
    }

    /**
     * Saves the pack and builds the intent that opens its screen, with the pack serialized by Gson
     * under the pack extra. Saving first puts a stored copy in place for stored() and for the
     * screen's later deletion.
     */
    private static Intent packIntent(StickerPack pack) {
        StickerDataStore.getInstance().savePack(pack);
        return new Intent(RuntimeEnvironment.getApplication(), LocalStickerPackActivity.class).putExtra("pack", new Gson().toJson(pack));
    }

    /**
     * Builds an unsaved pack named Mine with tray t.png and stickers s0.webp up to s(size-1).webp,
     * each with an empty emoji list.
     */
    private static StickerPack pack(int size) {
        StickerPack pack = new StickerPack("Mine", "t.png", new ArrayList<>(), false);
        for (int i = 0; i < size; i++) {
            pack.stickers.add(new Sticker("s" + i + ".webp", new ArrayList<>()));
        }
        return pack;
    }

    @Test
    public void localPackScreenAddsAStickerSendsThePackAndDeletesIt() throws Exception {
        // A full pack of 30 makes adding a sticker run into the cap.
        StickerPack pack = pack(30);
        LocalStickerPackActivity screen = Robolectric.buildActivity(LocalStickerPackActivity.class, packIntent(pack)).setup().get();
        // no permission yet: it is asked for, and a refusal is explained
        cell(screen.thumbRv, 0).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        cell(screen.thumbRv, 0).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(66, editor.requestCode);
        // Adding to a full pack puts the new sticker first and drops the last one. Thirty stickers
        // stay, s29 is gone so s28 ends at index 29, and imageDataVersion becomes 2.
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("sticker_bitmap", new byte[]{1, 2, 3}));
        StickerPack stored = stored(pack.getIdentifier());
        assertEquals(30, stored.getStickers().size());
        assertEquals("2", stored.imageDataVersion);
        String added = stored.getStickers().get(0).getImageFileName();
        assertTrue(new File(screen.getFilesDir(), added).exists());
        assertEquals("s28.webp", stored.getStickers().get(29).getImageFileName());
        // The add cell plus 30 stickers make 31 items.
        assertEquals(31, screen.detailAdapter.getItemCount());
        // the add cell's holder bound again to a sticker no longer opens the editor
        RecyclerView.ViewHolder addHolder = screen.thumbRv.getChildViewHolder(cell(screen.thumbRv, 0));
        // Binding position 1 into the holder created for position 0 checks that a reused holder
        // loses its click listener.
        screen.detailAdapter.onBindViewHolder(addHolder, 1);
        assertFalse(addHolder.itemView.hasOnClickListeners());

        // Before the package is installed the send shows the wa_not_install toast. Afterward, the
        // started intent names the pack and the app's provider authority.
        screen.findViewById(R.id.detail_add_whatsapp_tv).performClick();
        assertEquals(screen.getString(R.string.wa_not_install), ShadowToast.getTextOfLatestToast());
        shadowOf(screen.getPackageManager()).installPackage(packageInfo("com.whatsapp"));
        screen.findViewById(R.id.detail_add_whatsapp_tv).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(pack.getIdentifier(), sent.getStringExtra("sticker_pack_id"));
        assertEquals("com.elrerel.illusion.himoji.stickercontentprovider", sent.getStringExtra("sticker_pack_authority"));

        screen.findViewById(R.id.delete_pack_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the delete confirm only closes the dialog, so the pack is still
        // stored; the neutral button is the one that deletes the pack and finishes the screen.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isShowing());
        assertTrue(StickerDataStore.getInstance().containsId(pack.getIdentifier()));
        screen.findViewById(R.id.delete_pack_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(StickerDataStore.getInstance().containsId(pack.getIdentifier()));
        assertTrue(screen.isFinishing());

        // opened with no pack, the screen shows no delete button
        screen = Robolectric.buildActivity(LocalStickerPackActivity.class).setup().get();
        assertEquals(View.GONE, screen.deleteBtn.getVisibility());
    }

    @Test
    public void builtInPacksDropTheirDefaultsAtSixAndKeepThirty() throws Exception {
        StickerDataStore store = StickerDataStore.getInstance();
        // Each addStickerToPack call with id u0 to u2 adds to the built-in pack what_sticker. The
        // stored name is stk_wa_ plus the id plus .webp, and the newest goes first.
        for (int i = 0; i < 3; i++) {
            StickerInfo info = new StickerInfo();
            info.setId("u" + i);
            store.addStickerToPack(info);
        }
        // three defaults and three of the user's make six: the defaults go
        StickerPack pack = stored("what_sticker");
        assertEquals(3, pack.getStickers().size());
        assertEquals("stk_wa_u2.webp", pack.getStickers().get(0).getImageFileName());
        // Ids u3 to u39 add 37 more, 40 user stickers in all; the pack keeps the 30 newest, with
        // u39 at the front.
        for (int i = 3; i < 40; i++) {
            StickerInfo info = new StickerInfo();
            info.setId("u" + i);
            pack = store.addStickerToPack(info);
        }
        assertEquals(30, pack.getStickers().size());
        assertEquals("stk_wa_u39.webp", pack.getStickers().get(0).getImageFileName());
        // the same sticker again is not added twice
        StickerInfo again = new StickerInfo();
        again.setId("u39");
        assertEquals(30, store.addStickerToPack(again).getStickers().size());

        // Deleting the pack removes its record but leaves the cache list saved under the same key,
        // so the two are stored apart.
        store.saveCacheList("what_sticker", new ArrayList<>(Arrays.asList("x")));
        assertTrue(store.deletePack("what_sticker"));
        assertFalse(store.containsId("what_sticker"));
        assertEquals(1, store.loadCacheInfo("what_sticker").size());
    }

    @Test
    public void providerAnswersWhatsAppFromTheStore() throws Exception {
        StickerPack pack = pack(3);
        // The first sticker gets the emojis a and b, for the comma-joined column checked below.
        pack.stickers.get(0).emojis = new ArrayList<>(Arrays.asList("a", "b"));
        StickerDataStore.getInstance().savePack(pack);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String base = "content://com.elrerel.illusion.himoji.stickercontentprovider/";
        try (Cursor all = resolver.query(Uri.parse(base + "metadata"), null, null, null, null)) {
            // Only this pack is stored here, so the metadata query gives one row.
            assertEquals(1, all.getCount());
            all.moveToFirst();
            assertEquals(pack.getIdentifier(), all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("t.png", all.getString(all.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor stickers = resolver.query(Uri.parse(base + "stickers/" + pack.getIdentifier()), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
            stickers.moveToFirst();
            // Column 0 is the file name and column 1 the emojis joined with commas.
            assertEquals("s0.webp", stickers.getString(0));
            assertEquals("a,b", stickers.getString(1));
        }
        // Unknown identifiers give empty cursors on both paths, not null.
        try (Cursor unknown = resolver.query(Uri.parse(base + "metadata/nothing"), null, null, null, null)) {
            assertEquals(0, unknown.getCount());
        }
        try (Cursor unknown = resolver.query(Uri.parse(base + "stickers/nothing"), null, null, null, null)) {
            assertEquals(0, unknown.getCount());
        }
        // The asset path reads the sticker file from the files directory: a one-byte file holding
        // 7 reads back 7.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "s1.webp").toPath(), new byte[]{7});
        AssetFileDescriptor file = resolver.openAssetFileDescriptor(Uri.parse(base + "stickers_asset/" + pack.getIdentifier() + "/s1.webp"), "r");
        assertEquals(7, file.createInputStream().read());
        // s2.webp is in the pack but has no file, so opening it throws FileNotFoundException.
        try {
            resolver.openAssetFileDescriptor(Uri.parse(base + "stickers_asset/" + pack.getIdentifier() + "/s2.webp"), "r");
            fail();
        } catch (FileNotFoundException expected) {
        }
        // A pack_json value that is not valid JSON makes insert return null.
        ContentValues bad = new ContentValues();
        bad.put("pack_json", "{");
        assertNull(resolver.insert(Uri.parse(base), bad));
    }

    /**
     * A bare PackageInfo with only a package name, which is enough for the shadow package manager
     * to report the app as installed.
     */
    private static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }
}
