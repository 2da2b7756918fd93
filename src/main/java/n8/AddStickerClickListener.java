package n8;

import android.view.View;

import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.module.profile.view.widget.LocalStickerPackDetailAdapter;

import router.RouteBuilder;

/**
 * The "add" cell of an own pack: opens the sticker editor for result 66, which the pack screen
 * adds to the pack. The editor asks for the media permission itself.
 */
public final class AddStickerClickListener implements View.OnClickListener {
    public final LocalStickerPackDetailAdapter adapter;

    public AddStickerClickListener(LocalStickerPackDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        RouteBuilder route = new RouteBuilder(MainApplication.appContext);
        route.path = "/module/edit/sticker";
        route.type = "type_activity";
        route.navigate(66, adapter.activity);
    }
}
