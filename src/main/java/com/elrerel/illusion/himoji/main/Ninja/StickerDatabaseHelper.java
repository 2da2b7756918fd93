package com.elrerel.illusion.himoji.main.Ninja;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrerel.illusion.himoji.main.data.DBDataItem;

import java.util.ArrayList;

/**
 * The local sticker database behind StickerDataStore: one table "sticker" whose rows are sticker packs
 * (type "type_ugc_pack", value = pack JSON, id = pack identifier) and cached name lists (type
 * "type_cache_info", value = JSON array, id = list name). A row is keyed by its type and id.
 */
public class StickerDatabaseHelper extends SQLiteOpenHelper {

    /**
     * mode is not passed on.
     */
    public StickerDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int mode) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key allows only one row per type and id, so a pack or a cached list is
        // stored once.
        db.execSQL("CREATE TABLE IF NOT EXISTS sticker(type TEXT NOT NULL, value TEXT, id TEXT NOT NULL, time INTEGER, PRIMARY KEY(type, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The pack stored under this id, or null. */
    public DBDataItem queryPack(String id) {
        ArrayList<DBDataItem> rows = query("type=? AND id=?", new String[]{"type_ugc_pack", id});
        // The primary key lets at most one row match.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every stored pack, oldest first. */
    public ArrayList<DBDataItem> queryAllPacks() {
        return query("type=?", new String[]{"type_ugc_pack"});
    }

    private ArrayList<DBDataItem> query(String where, String[] args) {
        ArrayList<DBDataItem> rows = new ArrayList<>();
        // The column order here is the order of the indexes read below. try-with-resources closes
        // the cursor even when reading throws.
        try (Cursor cursor = getReadableDatabase().query("sticker", new String[]{"type", "value", "id", "time"},
                where, args, null, null, "time ASC")) {
            while (cursor.moveToNext()) {
                DBDataItem item = new DBDataItem();
                // key holds the row type and rowId holds its id.
                item.key = cursor.getString(0);
                item.value = cursor.getString(1);
                item.rowId = cursor.getString(2);
                item.time = cursor.getLong(3);
                rows.add(item);
            }
        }
        return rows;
    }
}
