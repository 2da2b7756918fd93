package com.elrerel.illusion.himoji.main.module.profile.view.widget;

import android.view.View;

import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.module.profile.view.LocalStickerPackActivity;

import app.bridge.TaggedHolder;
import permission.PermissionHelper;
import router.RouteBuilder;

/**
 * The "add" cell of an own pack: opens the sticker editor for result 66, which the pack screen
 * adds to the pack. Without the media permission it asks first; the answer goes to
 * TaggedHolder.onPermissionResult, which opens the editor or explains the refusal.
 */
public final class AddStickerClickListener implements View.OnClickListener {
    public final LocalStickerPackDetailAdapter adapter;

    public AddStickerClickListener(LocalStickerPackDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        LocalStickerPackActivity activity = adapter.activity;
        // Without the permission the editor is not opened here. The permission answer decides
        // whether it opens.
        if (!PermissionHelper.hasPermission(activity)) {
            // Kind 15 carries the activity, so the permission result can open the editor from it.
            activity.presenter.requestPermission(new TaggedHolder(activity, 15));
            return;
        }
        RouteBuilder route = new RouteBuilder(MainApplication.appContext);
        // The path and type must match the editor's registered route, or nothing opens.
        route.path = "/module/edit/sticker";
        route.type = "type_activity";
        // The pack screen matches result code 66, so changing one side means changing the other.
        route.navigate(66, activity);
    }
}
