/*
 * Starts LocalStickerPackActivity for the tapped row, passing the row's item, read at click time
 * and serialized with Gson, as an intent extra.
 */
package com.elrerel.illusion.himoji.main.module.profile.view.widget;

import android.content.Intent;
import android.view.View;

import com.elrerel.illusion.himoji.main.module.profile.view.LocalStickerPackActivity;
import com.google.gson.Gson;

/**
 * Opens the tapped own pack; the pack travels as JSON under "pack", as BaseActivity reads it.
 */
public final class PackItemClickListener implements View.OnClickListener {
    public final ProfileAdapter adapter;
    public final int position;

    public PackItemClickListener(ProfileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Object pack = adapter.items.get(position);
        Intent intent = new Intent(v.getContext(), LocalStickerPackActivity.class);
        // Gson writes the object's field names, such as trayImageFile, and not the contents.json
        // keys such as tray_image_file that StickerPack.toJson writes. StickerPack.fromJson
        // therefore cannot read this string.
        intent.putExtra("pack", new Gson().toJson(pack));
        v.getContext().startActivity(intent);
    }
}
