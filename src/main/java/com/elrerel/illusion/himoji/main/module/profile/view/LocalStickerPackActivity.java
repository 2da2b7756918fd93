/*
 * Shows one sticker pack passed in the "pack" extra: its name, publisher, tray image and a
 * 3-column grid of its stickers. A result for request 66 carries image bytes that become a new
 * sticker. The activity writes the file, puts the sticker first, caps the pack, bumps its image
 * version, saves it, and tells the adapter, StickerUris and the event bus. Clicks finish the
 * activity, confirm deletion or hand the pack to WhatsApp.
 */
package com.elrerel.illusion.himoji.main.module.profile.view;

import android.app.Activity;
import paths.PathUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.BaseActivity;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.bean.MessageEvent;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.profile.view.widget.LocalStickerPackDetailAdapter;
import com.elrerel.illusion.himoji.main.pack.Sticker;
import com.elrerel.illusion.himoji.main.pack.StickerPack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import dialogs.DeletePackListener;
import dialogs.DialogClickListener;

import notifications.EventBusHelper;

import uris.StickerUris;

import app.sticker.StickerUtils;

import presenters.LocalStickerPackPresenter;

public class LocalStickerPackActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    public SimpleDraweeView trayImg;
    public TextView publisherTv;
    public TextView nameTv;
    public RecyclerView thumbRv;
    public TextView addWhatsappTv;
    public ImageView deleteBtn;
    public StickerPack pack;
    public final LocalStickerPackPresenter presenter = new LocalStickerPackPresenter(this);
    public LocalStickerPackDetailAdapter detailAdapter;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 66 with RESULT_OK is handled; other results are ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 66) {
            return;
        }
        // A missing or empty byte array changes nothing.
        byte[] byteArrayExtra = intent.getByteArrayExtra("sticker_bitmap");
        StickerPack stickerPack = this.pack;
        if (byteArrayExtra != null && byteArrayExtra.length > 0) {
            // A random UUID gives each new sticker a distinct file name.
            String stickerName = StickerInfo.buildStickerName(UUID.randomUUID().toString());
            Sticker sticker = new Sticker(stickerName, Collections.EMPTY_LIST);
            MainApplication.instance.getFilesDir();
            // The bytes are written under the app files directory before the pack refers to the
            // name.
            StickerUtils.writeBytesToFile(new File(PathUtils.join(new StringBuilder().append(MainApplication.instance.getFilesDir().getAbsolutePath()), File.separator, stickerName)), byteArrayExtra);
            // Index 0 puts the newest sticker first, so the cap below drops the oldest ones.
            stickerPack.stickers.add(0, sticker);
            // A pack keeps at most 30 stickers
            if (stickerPack.stickers.size() > 30) {
                // subList returns a view of the old list; with 31 stickers, the one at index 30 is
                // dropped.
                stickerPack.stickers = stickerPack.stickers.subList(0, 30);
            }
            StringBuilder sb2 = new StringBuilder();
            // The version string is parsed and raised by one, so "3" becomes "4"; a non-numeric
            // value throws NumberFormatException.
            sb2.append(Integer.valueOf(stickerPack.imageDataVersion).intValue() + 1);
            stickerPack.setImageDataVersion(sb2.toString());
            // The pack is saved first, then the grid, the pack URIs and the event bus are told.
            // The MessageEvent makes ProfileFragment reload its items.
            StickerDataStore.getInstance().savePack(stickerPack);
            this.detailAdapter.setStickerPack(stickerPack);
            StickerUris.notifyPackUpdated(this, stickerPack);
            EventBusHelper.getBus().post(new MessageEvent());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only back_tv reaches finish() below; the other ids return inside this branch.
        if (id != R.id.back_tv) {
            if (id != R.id.delete_pack_btn) {
                if (id == R.id.detail_add_whatsapp_tv) {
                    StickerUtils.addPackToWhatsApp(this, this.pack);
                    return;
                }
                return;
            } else if (this.pack == null) {
                return;
            } else {
                // The cancel label sits on the positive button and OK on the neutral one; only the
                // neutral button's DeletePackListener deletes.
                new AlertDialog.Builder(this).setMessage(R.string.remove_pack).setCancelable(true).setPositiveButton(android.R.string.cancel, new DialogClickListener(0)).setNeutralButton(R.string.ok, new DeletePackListener(this, 1)).create().show();
                return;
            }
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_local_sticker_pack);
        initStatusBar();
        // The pack may be null; the header fill and delete button check for that, but the adapter
        // still receives it.
        this.pack = (StickerPack) BaseActivity.getExtraValue(getIntent(), "pack", StickerPack.class);
        this.publisherTv = (TextView) findViewById(R.id.pack_des_tv);
        this.trayImg = (SimpleDraweeView) findViewById(R.id.pack_tray_img);
        this.nameTv = (TextView) findViewById(R.id.sticker_pack_name_tv);
        this.thumbRv = (RecyclerView) findViewById(R.id.pack_thumb_rv);
        this.addWhatsappTv = (TextView) findViewById(R.id.detail_add_whatsapp_tv);
        findViewById(R.id.back_tv).setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.delete_pack_btn);
        this.deleteBtn = imageView;
        imageView.setOnClickListener(this);
        this.addWhatsappTv.setOnClickListener(this);
        this.thumbRv.setLayoutManager(new GridLayoutManager(this, 3));
        LocalStickerPackDetailAdapter localStickerPackDetailAdapter = new LocalStickerPackDetailAdapter();
        localStickerPackDetailAdapter.stickers = new ArrayList();
        localStickerPackDetailAdapter.activity = this;
        this.detailAdapter = localStickerPackDetailAdapter;
        this.thumbRv.setAdapter(localStickerPackDetailAdapter);
        this.detailAdapter.setStickerPack(this.pack);
        StickerPack stickerPack = this.pack;
        if (stickerPack != null) {
            this.nameTv.setText(stickerPack.getName());
            // A publisher "studio" shows as "@studio".
            this.publisherTv.setText("@" + this.pack.getPublisher());
            this.trayImg.setImageURI(StickerUris.getTrayUri(this.pack.getIdentifier(), this.pack.trayImageFile));
        }
        // Built-in packs cannot be deleted
        if (this.pack != null && !"what_ani_sticker".equals(this.pack.getIdentifier()) && !"what_sticker".equals(this.pack.getIdentifier())) {
            this.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            this.deleteBtn.setVisibility(View.GONE);
        }
    }
}
