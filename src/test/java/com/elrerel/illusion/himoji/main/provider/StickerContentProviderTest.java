/*
 * A Robolectric test of the sticker content provider. It saves the default pack under the id
 * "what_sticker" and clears the static StickerDataStore.application, so the provider must work
 * before the Application has set up the store. It then checks the metadata and sticker queries,
 * the MIME types, an insert and an unknown path. The finally block restores the static field so
 * later tests see the Application again.
 */
package com.elrerel.illusion.himoji.main.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {
    private static final String BASE = "content://" + StickerContentProvider.AUTHORITY + "/";

    @Test
    public void answersWhatsAppsQueriesFromTheStoreWithoutTheApplication() {
        StickerDataStore.getInstance().savePackJson(StickerDataStore.loadDefaultPack(), "what_sticker");
        // The field is static and shared by every test in the process, hence it is saved here and
        // put back in finally.
        MainApplication application = StickerDataStore.application;
        // the provider starts before the Application has set up the store
        StickerDataStore.application = null;
        try {
            Robolectric.setupContentProvider(StickerContentProvider.class, StickerContentProvider.AUTHORITY);
            ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
            // Try-with-resources closes all four cursors even when an assertion fails.
            try (Cursor all = resolver.query(Uri.parse(BASE + "metadata"), null, null, null, null);
                 Cursor one = resolver.query(Uri.parse(BASE + "metadata/what_sticker"), null, null, null, null);
                 Cursor none = resolver.query(Uri.parse(BASE + "metadata/nothing"), null, null, null, null);
                 Cursor stickers = resolver.query(Uri.parse(BASE + "stickers/what_sticker"), null, null, null, null)) {
                assertEquals(1, all.getCount());
                one.moveToFirst();
                assertEquals("What", one.getString(one.getColumnIndexOrThrow("sticker_pack_name")));
                assertEquals("default_tray.png", one.getString(one.getColumnIndexOrThrow("sticker_pack_icon")));
                assertEquals("1", one.getString(one.getColumnIndexOrThrow("image_data_version")));
                assertEquals(0, one.getInt(one.getColumnIndexOrThrow("animated_sticker_pack")));
                // An unknown pack id gives an empty cursor, whereas the unknown path at the end
                // throws.
                assertEquals(0, none.getCount());
                assertEquals(3, stickers.getCount());
                stickers.moveToFirst();
                // Column 0 is the sticker's file name and column 1 its emoji.
                assertEquals("default_sticker_0.webp", stickers.getString(0));
                assertEquals("😀", stickers.getString(1));
            }
            // The type follows the file extension: .png gives image/png and .webp gives
            // image/webp.
            assertEquals("image/png", resolver.getType(Uri.parse(BASE + "stickers_asset/what_sticker/default_tray.png")));
            assertEquals("image/webp", resolver.getType(Uri.parse(BASE + "stickers_asset/what_sticker/a.webp")));
            ContentValues values = new ContentValues();
            // Insert takes a pack's JSON in "pack_json" and returns the metadata URI keyed by its
            // "identifier", here p9.
            values.put("pack_json", "{\"identifier\": \"p9\", \"name\": \"Mine\"}");
            assertEquals(Uri.parse(BASE + "metadata/p9"), resolver.insert(Uri.parse(BASE), values));
            assertThrows(IllegalArgumentException.class, () -> resolver.query(Uri.parse(BASE + "other"), null, null, null, null));
        } finally {
            StickerDataStore.application = application;
        }
    }
}
