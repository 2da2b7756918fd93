/*
 * Turns taps and list callbacks on the pack screen into actions: onClick picks an action by view
 * id, and the PackDetailListener methods are called by the row click listeners through the
 * adapter's listener. No field is set here, so the owner must fill activity, actions and
 * downloadingGroup before taps arrive. packInfo may stay null; then the WhatsApp, report and
 * Telegram taps do nothing. Reporting runs in order: popup menu, confirmation dialog, then
 * blockPack.
 */
package packdetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.FinishEvent;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.bean.StickerPackInfo;
import com.elrerel.illusion.himoji.main.bean.WABlockEvent;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;
import com.elrerel.illusion.himoji.main.module.sticker.pack.StickerPackDetailActivity;
import com.elrerel.illusion.himoji.main.module.sticker.pack.view.StickerDetailPackAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import actions.StickerPackActions;
import app.sticker.BrowserUtils;
import packload.PackLoadState;
import packview.PackDetailListener;

/**
 * The views of an online pack's screen and what their taps do: back, close every detail screen,
 * add the pack to WhatsApp, hide the download panel, and open a sticker, a recommended pack or the
 * pack's Telegram link.
 */
public final class StickerPackDetailViews implements View.OnClickListener, PackDetailListener {
    public StickerPackDetailActivity activity;
    public StickerPackActions actions;
    public StickerPackInfo packInfo;
    public PackLoadState loader;
    public SimpleDraweeView thumbImage;
    public TextView backText;
    public TextView closeText;
    public TextView packNameText;
    public TextView packSubText;
    public TextView addWhatsappText;
    public FrameLayout stickerAdContainer;
    public RecyclerView stickerRecycler;
    public View downloadingGroup;
    public AVLoadingIndicatorView downloadLoading;
    public AppCompatImageView successIcon;
    public TextView downloadDetailText;
    public TextView sendToFriendText;
    public FrameLayout installAdContainer;
    public ImageView closeLoading;
    public StickerDetailPackAdapter adapter;
    public GridLayoutManager layoutManager;

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Back finishes only this activity; deeper or shallower detail screens stay open.
        if (id == R.id.tv_back) {
            activity.finish();
        } else if (id == R.id.tv_close) {
            // EventBus.getDefault() is the bus EventBusHelper installs as default, so every
            // subscriber to FinishEvent there gets this, not just this screen.
            EventBus.getDefault().post(new FinishEvent());
        } else if (id == R.id.add_whatsapp_tv) {
            if (packInfo != null) {
                actions.addToWhatsApp(packInfo);
            }
        } else if (id == R.id.close_loading || id == R.id.downloading_view_group) {
            downloadingGroup.setVisibility(View.GONE);
        } else if (id == R.id.report_btn && packInfo != null) {
            PopupMenu menu = new PopupMenu(activity, view);
            menu.inflate(R.menu.report_menu);
            // Every menu item leads to the same confirmation, since the tapped item is never
            // checked; returning true marks the click as handled.
            menu.setOnMenuItemClickListener(item -> {
                // The No button has a null listener, so it only closes the dialog.
                new AlertDialog.Builder(activity).setTitle("Warning").setMessage("Flag this pack as spam or inappropriate")
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> blockPack())
                        .setNegativeButton(android.R.string.no, null).show();
                return true;
            });
            menu.show();
        }
    }

    /**
     * The reported pack goes on the local block list, which recommendations skip, and its screens close.
     */
    private void blockPack() {
        // The id is added to the cached list under "black_list_pack", and the event carries the
        // same id so subscribers can tell which pack was reported.
        StickerDataStore.getInstance().addToCache("black_list_pack", packInfo.id);
        WABlockEvent event = new WABlockEvent();
        event.id = packInfo.id;
        EventBus.getDefault().post(event);
    }

    @Override
    public final void onStickerClick(StickerInfo sticker) {
        // Opening is left to StickerFragment's static helper, so this screen keeps no state for
        // it.
        StickerFragment.openStickerDetail(sticker);
    }

    /**
     * A recommended pack opens one level deeper; from level 2 on the screen offers "close all".
     */
    @Override
    public final void onPackClick(StickerPackInfo pack) {
        Intent intent = new Intent(activity, StickerPackDetailActivity.class);
        // The pack goes over as Gson JSON under "packInfo"; the level goes up by one, so a screen
        // at level 1 opens one at level 2.
        intent.putExtra("packInfo", new Gson().toJson(pack));
        intent.putExtra("level", activity.getLevel() + 1);
        activity.startActivity(intent);
    }

    @Override
    public final void onTelegramClick() {
        // TextUtils.isEmpty is true for both null and "", so a pack without a link opens nothing.
        if (packInfo != null && !TextUtils.isEmpty(packInfo.telegramPackUrl)) {
            BrowserUtils.openUrl(packInfo.telegramPackUrl, activity);
        }
    }
}
