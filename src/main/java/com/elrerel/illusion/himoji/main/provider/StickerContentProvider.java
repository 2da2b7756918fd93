/*
 * Answers WhatsApp's content queries for the app's own packs. query matches the URI, reloads all
 * packs as JSON from the local store, and fills a MatrixCursor with one metadata row per pack, one
 * row for a single pack, or one row per sticker of a pack. openAssetFile then opens a named
 * sticker or tray file from the files directory read-only. insert only builds the metadata URI for
 * a pack's identifier, and delete and update change nothing.
 */
package com.elrerel.illusion.himoji.main.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.elrerel.illusion.himoji.main.Ninja.StickerDatabaseHelper;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the own sticker packs to WhatsApp: pack metadata, each pack's sticker list, and the
 * sticker and tray files, which lie in the app's private files. Packs are read from the local
 * store on every query, so a changed pack is seen at once.
 */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.elrerel.illusion.himoji.stickercontentprovider";
    /**
     * Codes returned by matcher for the four URI shapes; query, getType and openAssetFile branch
     * on them.
     */
    private static final int METADATA = 1;
    private static final int METADATA_ITEM = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    /**
     * The column order must match the value order in addMetadataRow, because MatrixCursor fills
     * columns by position.
     */
    private static final String[] METADATA_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        // The * segment is a pack identifier. For stickers_asset, the last segment is the file
        // name, and the middle one is not used when the file is opened.
        matcher.addURI(AUTHORITY, "metadata", METADATA);
        matcher.addURI(AUTHORITY, "metadata/*", METADATA_ITEM);
        matcher.addURI(AUTHORITY, "stickers/*", STICKERS);
        matcher.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
        return true;
    }

    private JSONArray packs() {
        try {
            // The provider starts before the Application, so it opens the store on its own context.
            StickerDataStore store = new StickerDataStore(0, false);
            store.delegate = new StickerDatabaseHelper(getContext(), "stickerData.db", null, 1, 1);
            String json = store.getAllPacksJson();
            // The store answers with an object whose sticker_packs array holds the packs; an empty
            // or null answer means there are no packs.
            return TextUtils.isEmpty(json) ? new JSONArray() : new JSONObject(json).getJSONArray("sticker_packs");
        } catch (Exception e) {
            // Any failure, from opening the database to malformed JSON, yields an empty list, so
            // callers see no packs instead of an error.
            return new JSONArray();
        }
    }

    /**
     * Linear search over a fresh load of all packs. The first pack whose identifier equals the
     * given segment wins, and null means there is no such pack.
     */
    private JSONObject pack(String identifier) {
        JSONArray packs = packs();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.optJSONObject(i);
            if (pack != null && identifier.equals(pack.optString("identifier"))) {
                return pack;
            }
        }
        return null;
    }

    /**
     * android_play_store_link and ios_app_download_link are not among the keys StickerPack.toJson
     * writes, so they come out as empty strings. Booleans become 1 or 0; for example, avoid_cache
     * true gives whatsapp_will_not_cache_stickers 1.
     */
    private static void addMetadataRow(MatrixCursor cursor, JSONObject pack) {
        cursor.addRow(new Object[]{pack.optString("identifier"), pack.optString("name"), pack.optString("publisher"),
                pack.optString("tray_image_file"), pack.optString("android_play_store_link"),
                pack.optString("ios_app_download_link"), pack.optString("publisher_email"),
                pack.optString("publisher_website"), pack.optString("privacy_policy_website"),
                pack.optString("license_agreement_website"), pack.optString("image_data_version", "1"),
                pack.optBoolean("avoid_cache") ? 1 : 0, pack.optBoolean("animated_sticker_pack") ? 1 : 0});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = matcher.match(uri);
        if (match == METADATA) {
            MatrixCursor cursor = new MatrixCursor(METADATA_COLUMNS);
            JSONArray packs = packs();
            for (int i = 0; i < packs.length(); i++) {
                if (packs.optJSONObject(i) != null) {
                    addMetadataRow(cursor, packs.optJSONObject(i));
                }
            }
            return cursor;
        }
        if (match == METADATA_ITEM) {
            MatrixCursor cursor = new MatrixCursor(METADATA_COLUMNS);
            // An unknown identifier returns an empty cursor rather than an error; the same holds
            // for the stickers branch below.
            JSONObject pack = pack(uri.getLastPathSegment());
            if (pack != null) {
                addMetadataRow(cursor, pack);
            }
            return cursor;
        }
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(STICKER_COLUMNS);
            JSONObject pack = pack(uri.getLastPathSegment());
            JSONArray stickers = pack == null ? null : pack.optJSONArray("stickers");
            for (int i = 0; stickers != null && i < stickers.length(); i++) {
                JSONObject sticker = stickers.optJSONObject(i);
                if (sticker == null) {
                    continue;
                }
                JSONArray emojis = sticker.optJSONArray("emojis");
                StringBuilder joined = new StringBuilder();
                for (int j = 0; emojis != null && j < emojis.length(); j++) {
                    // Emojis are joined with commas, so ["a","b"] becomes "a,b", and a sticker
                    // without emojis gets an empty string.
                    joined.append(j == 0 ? "" : ",").append(emojis.optString(j));
                }
                cursor.addRow(new Object[]{sticker.optString("image_file"), joined.toString()});
            }
            return cursor;
        }
        // Any other URI, including stickers_asset, is rejected here; files are served through
        // openAssetFile.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != STICKERS_ASSET) {
            throw new FileNotFoundException(uri.toString());
        }
        // Only the file name is used, so the file is looked up directly in getFilesDir() whatever
        // pack the URI names. A missing file makes ParcelFileDescriptor.open throw
        // FileNotFoundException.
        File file = new File(getContext().getFilesDir(), uri.getLastPathSegment());
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // Offset 0 with UNKNOWN_LENGTH exposes the whole file.
        return new AssetFileDescriptor(descriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_ITEM:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // Only the extension decides: a name ending in .png is image/png, and any other,
                // such as tray.jpg, is reported as image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                return null;
        }
    }

    /**
     * A new pack arrives as its JSON under "pack_json"; the answer is the pack's metadata URI. The
     * caller stores the pack itself.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            // Only the identifier is read. A missing pack_json, malformed JSON or a missing
            // identifier throws, and the method then returns null.
            String identifier = new JSONObject(values.getAsString("pack_json")).getString("identifier");
            return Uri.parse("content://" + AUTHORITY + "/metadata/" + identifier);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is removed through the provider, and 0 rows are reported.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
