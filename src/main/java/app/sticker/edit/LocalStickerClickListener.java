/*
 * Handles a tap on one cell of the local sticker grid. A cell named "sticker_local_add_id" works
 * as a create button. It checks permission through the fragment's PermissionHelper and either
 * requests it or routes to the sticker edit screen, then logs an event. Any other cell toggles its
 * sticker's selected flag and check mark. It then syncs the fragment's selectedStickers list (at
 * most 30 entries), the tip text, the count label and the preview adapter's list, in that order.
 */
package app.sticker.edit;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.pack.entity.LocalSticker;
import com.elrerel.illusion.himoji.main.module.pack.view.CreatStickerPackFragment;
import com.elrerel.illusion.himoji.main.module.pack.view.widget.LocalStickerAdapter;
import com.elrerel.illusion.himoji.main.module.pack.view.widget.StickerPreviewAdapter;

import java.util.ArrayList;

import analytics.Analytics;
import permission.PermissionHelper;
import router.RouteBuilder;

public final class LocalStickerClickListener implements View.OnClickListener {

    public final LocalStickerAdapter adapter;
    public final LocalSticker sticker;
    public final StickerViewHolder holder;

    /**
     * The position argument is not kept; only the adapter, sticker and holder are stored for use
     * in onClick.
     */
    public LocalStickerClickListener(LocalStickerAdapter adapter, LocalSticker sticker, StickerViewHolder holder, int position) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The create tile is told apart by its sticker name alone, so a real sticker with this
        // name would also act as the create button.
        if ("sticker_local_add_id".equals(sticker.getStickerName())) {
            CreatStickerPackFragment fragment = adapter.stickerFragment;
            FragmentActivity activity = fragment.getActivity();
            PermissionHelper helper = fragment.packListener;
            // Throws NullPointerException here when packListener is null, before any permission
            // check runs.
            helper.getClass();
            if (!PermissionHelper.hasPermission(activity)) {
                helper.requestPermission(new StickerDataStore(fragment, 15));
            } else {
                RouteBuilder route = new RouteBuilder(MainApplication.appContext);
                route.path = "/module/edit/sticker";
                route.type = "type_activity";
                // The route needs both its path and its type set before navigate is called; it
                // opens from the fragment's current activity.
                route.navigate(66, fragment.getActivity());
            }
            // Logged whether or not permission was already held, and the early return keeps the
            // create tile out of the selection list.
            Analytics.logEvent("event_create_sticker_click");
            return;
        }
        // The flag is flipped first, so the list update below follows the new state rather than
        // the old one.
        sticker.setSelected(!sticker.isSelected());
        holder.setSelectedState(sticker.isSelected());
        CreatStickerPackFragment fragment = adapter.stickerFragment;
        // With no fragment attached, only the sticker flag and the cell's check mark change.
        if (fragment != null) {
            boolean selected = sticker.isSelected();
            ArrayList<LocalSticker> localStickers = fragment.selectedStickers;
            if (selected) {
                // Once the list holds 30, WhatsApp's limit, this returns before any UI refresh.
                // The sticker is not added, and its check mark is taken back.
                if (localStickers.size() >= 30) {
                    sticker.setSelected(false);
                    holder.setSelectedState(false);
                    return;
                }
                // The contains check keeps a sticker from entering the list twice if it is
                // selected again without first being removed.
                if (!localStickers.contains(sticker)) {
                    localStickers.add(sticker);
                }
            } else {
                if (localStickers.contains(sticker)) {
                    localStickers.remove(sticker);
                }
            }
            // The tip shows only when the list is empty; INVISIBLE hides it but keeps its layout
            // space.
            if (localStickers.size() > 0) {
                fragment.tipText.setVisibility(View.INVISIBLE);
            } else {
                fragment.tipText.setVisibility(View.VISIBLE);
            }
            int stickerSize = localStickers.size();
            // With 3 stickers selected the label reads "3/30".
            fragment.selectCountText.setText(String.format("%d/%d", stickerSize, 30));
            StickerPreviewAdapter stickerPreviewAdapter = fragment.stickerPreviewAdapter;
            ArrayList stickers = stickerPreviewAdapter.stickers;
            // The preview list is replaced wholesale with the selection, in selection order, and
            // notifyDataSetChanged redraws every preview item.
            stickers.clear();
            stickers.addAll(localStickers);
            stickerPreviewAdapter.notifyDataSetChanged();
            fragment.refreshSelectionUi();
        }
    }
}
