/*
 * Lets the user pick stickers and build a sticker pack from them, with one instance per tab title
 * passed in the arguments. onCreate turns the arguments into titleInfo, and onViewCreated binds
 * views and adapters and fills the grid through reloadStickers, which reads cached sticker names
 * into localStickers and the grid adapter. Selections live in selectedStickers, are mirrored into
 * the preview adapter and are summarized by refreshSelectionUi. The add-pack click copies, names
 * and stores the selected stickers, writes a PNG tray icon, inserts the pack through a content
 * provider and then resets the selection. A banner ad is loaded into adContainer and torn down in
 * onDestroy.
 */
package com.elrerel.illusion.himoji.main.module.pack.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.bean.MessageEvent;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.bean.TitleInfo;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.pack.entity.LocalSticker;
import com.elrerel.illusion.himoji.main.module.pack.view.widget.LocalStickerAdapter;
import com.elrerel.illusion.himoji.main.module.pack.view.widget.StickerPreviewAdapter;
import com.elrerel.illusion.himoji.main.pack.Sticker;
import com.elrerel.illusion.himoji.main.pack.StickerPack;
import com.wang.avi.AVLoadingIndicatorView;

import storage.StickerDirs;

import helper.PackHelper;

import types.StickerType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.ads2.AdManager;
import app.ads2.PaidEventListener;

import app.sticker.StickerUtils;

import adlistener.AdLoadListener;

import analytics.Analytics;

import listener.PackListener;

import notifications.EventBusHelper;

public class CreatStickerPackFragment extends Fragment implements View.OnClickListener {

    public RecyclerView packPreviewRecycler;
    public RecyclerView localStickerRecycler;
    public TextView tipText;
    public TextView selectCountText;
    public TextView addPackButton;
    public EditText packNameEdit;
    public View longPressContainer;
    public SimpleDraweeView previewImage;
    public TextView deleteButton;

    // AdMob Banner
    public FrameLayout adContainer;
    public AVLoadingIndicatorView adLoadingIndicator;
    public AdView adView;

    /**
     * Built from the arguments in onCreate. onViewCreated, reloadStickers, onActivityResult and
     * onClick all dereference it, so the fragment must be created with arguments.
     */
    public TitleInfo titleInfo;
    /**
     * Stickers the user chose, in the order chosen. The first one becomes the tray icon source,
     * and the delete and add-pack paths rebuild the preview adapter from this list.
     */
    public final ArrayList<LocalSticker> selectedStickers = new ArrayList<>();
    /**
     * Full grid contents from the last reloadStickers run; the add-pack path clears their selected
     * flags and feeds them back to the grid adapter.
     */
    public final ArrayList<LocalSticker> localStickers = new ArrayList<>();
    public LocalStickerAdapter localStickerAdapter;
    public StickerPreviewAdapter stickerPreviewAdapter;
    /**
     * The sticker whose long-press preview is showing. The delete button dereferences it, so it
     * must be set before longPressContainer is shown.
     */
    public LocalSticker currentSticker;
    public PackHelper packHelper;

    public CreatStickerPackFragment() {
    }

    // ==================== Lifecycle ====================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleInfo = new TitleInfo();
            titleInfo.setId(getArguments().getString("id_key"));
            titleInfo.setTitle(getArguments().getString("title_key"));
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_pack_layout, container, false);
    }

    private static final String ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // reloadStickers reaches this fragment through packHelper.host, so the host must be set
        // before the first reload below.
        packHelper = new PackHelper(25);
        packHelper.host = this;
        packPreviewRecycler = view.findViewById(R.id.pack_preview_rv);
        localStickerRecycler = view.findViewById(R.id.loacal_sticker_rv);
        tipText = view.findViewById(R.id.pack_tip_tv);
        selectCountText = view.findViewById(R.id.select_count_tv);
        addPackButton = view.findViewById(R.id.add_pack_whatsapp);
        packNameEdit = view.findViewById(R.id.pack_name_et);
        longPressContainer = view.findViewById(R.id.long_press_container);
        previewImage = view.findViewById(R.id.preview_img);
        deleteButton = view.findViewById(R.id.delete_btn);
        adContainer = view.findViewById(R.id.add_pack_ad_container);
        adLoadingIndicator = view.findViewById(R.id.ad_loading);

        localStickerAdapter = new LocalStickerAdapter();
        // The adapter's list starts empty and reloadStickers refills it in place; stickerFragment
        // gives the adapter a way back to this fragment.
        localStickerAdapter.stickers = new ArrayList<>();
        localStickerAdapter.stickerFragment = this;
        stickerPreviewAdapter = new StickerPreviewAdapter();
        // Four-column grid for the local stickers, while the preview strip scrolls horizontally.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        localStickerRecycler.setLayoutManager(gridLayoutManager);
        localStickerRecycler.setAdapter(localStickerAdapter);
        // 横向列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        packPreviewRecycler.setAdapter(stickerPreviewAdapter);
        packPreviewRecycler.setLayoutManager(linearLayoutManager);
        view.findViewById(R.id.root_view).setOnClickListener(this);
        longPressContainer.setOnClickListener(this);
        addPackButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // The default pack name depends on the tab: "Animated" gets "WhatSticker Animated 1" and
        // every other title gets "WhatSticker 1". The user can edit it before adding.
        if ("Animated".equals(titleInfo.getTitle())) {
            // 动画包
            packNameEdit.setText("WhatSticker Animated " + 1);
        } else {
            // 贴纸包
            packNameEdit.setText("WhatSticker " + 1);
        }
        reloadStickers();

        // Load AdMob banner
        loadBanner();
    }

    // ==================== AdMob Banner ====================

    private void loadBanner() {
        // AdManager maps the built-in unit id to the one to use. An empty result skips the banner
        // entirely, and the loading indicator is never shown.
        String bannerId = AdManager.getInstance().getBannerId(ADMOB_BANNER_ID);
        if (TextUtils.isEmpty(bannerId)) {
            return;
        }

        adLoadingIndicator.show();

        // Created with the AdManager context rather than this fragment's activity.
        adView = new AdView(AdManager.getContext());
        adView.setAdUnitId(bannerId);

        // Track paid event (PaidEvent)
        final AdView banner = adView;
        final String adPlacementKey = AdManager.getInstance().getPlacementKey(bannerId);
        // Each paid event is reported with the banner's response info, read when the event fires,
        // plus the placement key resolved from the unit id.
        adView.setOnPaidEventListener(value -> new PaidEventListener(Analytics.formatResponseInfo(banner.getResponseInfo()), adPlacementKey, 2).onPaidEvent(value));

        AdSize bannerSize = AdManager.bannerSize;
        // Falls back to SMART_BANNER when AdManager has no configured size.
        adView.setAdSize(bannerSize != null ? bannerSize : AdSize.SMART_BANNER);

        adView.loadAd(AdManager.createAdRequest());

        adView.setAdListener(new AdLoadListener(this, 2));

        // Clears any earlier banner so the container holds a single AdView.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adContainer.addView(adView);
    }

    @Override
    public final void onDestroy() {
        // The ad listener is detached and the view destroyed before the field is nulled, so the
        // listener no longer refers to this fragment.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

    public final void reloadStickers() {
        // Only the exact title "Sticker" reads the static-sticker cache and gets the add entry.
        // Any other title, including "Animated", reads the animated cache.
        if ("Sticker".equals(titleInfo.getTitle())) {
            ArrayList<String> names = StickerDataStore.getInstance().loadCacheInfo("download_sticker");
            ArrayList<LocalSticker> stickers = new ArrayList<>();
            for (String name : names) {
                if (((List) packHelper.excludedNames).contains(name)) {
                    continue;
                }
                LocalSticker sticker = new LocalSticker();
                sticker.setType(StickerType.StickerTypeDownload);
                sticker.setStickerName(name);
                stickers.add(sticker);
            }
            // Reversal puts the last cached names first. For example, cache [a, b, c] with b
            // excluded gives [a, c], then [c, a], then [add, c, a] once the entry below is
            // inserted.
            Collections.reverse(stickers);
            // 第一个位置是添加本地贴纸的入口
            LocalSticker addEntry = new LocalSticker();
            addEntry.setStickerName("sticker_local_add_id");
            addEntry.setType(StickerType.StickerTypeLocal);
            stickers.add(0, addEntry);
            // The host is this same fragment, so both lists are replaced in place rather than
            // swapping out the adapter's list object.
            CreatStickerPackFragment fragment = (CreatStickerPackFragment) packHelper.host;
            fragment.localStickers.clear();
            fragment.localStickers.addAll(stickers);
            fragment.localStickerAdapter.stickers.clear();
            fragment.localStickerAdapter.stickers.addAll(fragment.localStickers);
            fragment.localStickerAdapter.notifyDataSetChanged();
        } else {
            ArrayList<String> names = StickerDataStore.getInstance().loadCacheInfo("download_ani_sticker");
            ArrayList<LocalSticker> stickers = new ArrayList<>();
            for (String name : names) {
                if (((List) packHelper.excludedNames).contains(name)) {
                    continue;
                }
                LocalSticker sticker = new LocalSticker();
                sticker.setType(StickerType.StickerTypeAnimated);
                sticker.setStickerName(name);
                stickers.add(sticker);
            }
            Collections.reverse(stickers);
            CreatStickerPackFragment fragment = (CreatStickerPackFragment) packHelper.host;
            fragment.localStickers.clear();
            fragment.localStickers.addAll(stickers);
            fragment.localStickerAdapter.stickers.clear();
            fragment.localStickerAdapter.stickers.addAll(fragment.localStickers);
            fragment.localStickerAdapter.notifyDataSetChanged();
        }
    }

    public final PackListener packListener = new PackListener(this);

    /**
     * The add button is enabled only with at least three selections. The counter shows the count
     * against 30, so five selected gives "5/30". The tip shows only while nothing is selected.
     */
    public final void refreshSelectionUi() {
        if (selectedStickers.size() >= 3) {
            addPackButton.setEnabled(true);
        } else {
            addPackButton.setEnabled(false);
        }
        selectCountText.setText(String.format("%d/%d", selectedStickers.size(), 30));

        if (selectedStickers.size() > 0) {
            tipText.setVisibility(View.INVISIBLE);
        } else {
            tipText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for request code 66 that carries data.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode != 66) {
            return;
        }
        // 添加特定贴纸
        if ("Sticker".equals(titleInfo.getTitle())) {
            byte[] byteArray = data.getByteArrayExtra("sticker_bitmap");
            if (byteArray != null && byteArray.length > 0) {
                // The file is written to the app's files directory under a generated name. That is
                // where openFileInput and deleteFile look up stickers by bare name elsewhere in
                // this class.
                String stickerName = StickerInfo.buildStickerName(UUID.randomUUID().toString());
                File file = new File(MainApplication.appContext.getFilesDir().getAbsolutePath() + File.separator
                        + stickerName);
                StickerUtils.writeBytesToFile(file, byteArray);

                StickerDataStore.getInstance().addToCache("download_sticker", stickerName);
                // The new name is added to the cache before the reload so it appears in the grid.
                reloadStickers();
            }
        }
    }

    @Override
    public final void onClick(android.view.View v) {
        int id = v.getId();
        switch (id) {
            case R.id.root_view:
                // Tapping the background drops focus from the name field and hides the soft
                // keyboard.
                packNameEdit.clearFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.long_press_container:
                longPressContainer.setVisibility(View.GONE);
                break;
            case R.id.delete_btn:
                // Delete the item
                ArrayList<String> stickerList = StickerDataStore.getInstance().loadCacheInfo("download_sticker");
                // Only names in the static-sticker cache are deleted; for anything else the
                // preview is simply closed.
                if (stickerList.contains(currentSticker.getStickerName())) {
                    stickerList.remove(currentSticker.getStickerName());

                    StickerDataStore.getInstance().saveCacheList("download_sticker", stickerList);

                    // Every selected entry with the same name is removed so the pack does not list
                    // a deleted file. The preview strip is then rebuilt from what remains.
                    Iterator<LocalSticker> listIt = selectedStickers.iterator();
                    while (listIt.hasNext()) {
                        LocalSticker localSticker = listIt.next();
                        if (currentSticker.getStickerName().equals(localSticker.getStickerName())) {
                            listIt.remove();
                        }
                    }
                    stickerPreviewAdapter.stickers.clear();
                    stickerPreviewAdapter.stickers.addAll(selectedStickers);
                    stickerPreviewAdapter.notifyDataSetChanged();

                    String localName = currentSticker.getStickerName();
                    // Removes the file from the app's files directory. A failure is ignored, and
                    // the grid is still reloaded from the updated cache.
                    try {
                        MainApplication.appContext.deleteFile(localName);
                    } catch (Exception ignored) {
                    }

                    reloadStickers();
                }
                longPressContainer.setVisibility(View.GONE);
                break;
            case R.id.add_pack_whatsapp:
                // Stickers of type StickerTypeWhatsApp are read from StickerDirs.getStickerDir(),
                // so each is copied into a private file under a fresh name and renamed in place.
                // If the copy fails, the old name is kept.
                for (LocalSticker sticker : selectedStickers) {
                    /*
                    * 需要更新本地的名称，并将原贴纸的内容读进去，再重新保存为私有文件
                    */
                    if (sticker.getType() == StickerType.StickerTypeWhatsApp) {
                        try {
                            String path = StickerDirs.getStickerDir() + File.separator + sticker.getStickerName();
                            File file = new File(path);
                            FileInputStream fileInputStream = new FileInputStream(file);
                            String name = StickerInfo.buildStickerName(UUID.randomUUID().toString());
                            StickerUtils.saveToPrivateFile(name, fileInputStream);
                            sticker.setStickerName(name);
                        } catch (Exception e) {
                            // 贴纸找不到了
                        }
                    }
                }

                boolean isAni = "Animated".equals(titleInfo.getTitle());

                String packName = packNameEdit.getText().toString();
                ArrayList<Sticker> packStickers = new ArrayList<>();
                for (LocalSticker selected : selectedStickers) {
                    // Each pack entry uses the sticker's current, possibly renamed, file name with
                    // an empty list and a fixed size of 88.
                    Sticker packSticker = new Sticker(selected.getStickerName(), Collections.emptyList());
                    packSticker.setSize(88L);
                    packStickers.add(packSticker);
                }
                // 用第一张贴纸生成 96x96 的 png 托盘图标
                String trayName = selectedStickers.get(0).getStickerName();
                try {
                    FileInputStream trayStream = MainApplication.appContext.openFileInput(trayName);
                    Bitmap source = BitmapFactory.decodeStream(trayStream);
                    trayStream.close();
                    Bitmap tray;
                    if (source == null) {
                        tray = null;
                    } else {
                        int height = source.getHeight();
                        int width = source.getWidth();
                        float traySize = 96;
                        Matrix matrix = new Matrix();
                        // Scales each axis separately to 96 pixels, so the tray always comes out
                        // 96x96. For example, a 512x512 sticker scales by 0.1875 both ways, and a
                        // 300x200 one by 0.32 and 0.48.
                        matrix.postScale(traySize / width, traySize / height);
                        tray = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
                    }
                    if (source != null && !source.isRecycled()) {
                        source.recycle();
                    }
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    tray.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    // The tray is saved next to the sticker, with ".webp" in its name swapped for
                    // ".png", and the pack refers to that new name.
                    trayName = trayName.replace(".webp", ".png");
                    FileOutputStream fileOutputStream = MainApplication.appContext.openFileOutput(trayName,
                            Context.MODE_PRIVATE);
                    fileOutputStream.write(outputStream.toByteArray());
                    fileOutputStream.close();
                    if (!tray.isRecycled()) {
                        tray.recycle();
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                StickerPack stickerPack = new StickerPack(packName, trayName, packStickers, isAni);
                // 插入 内容 数据库
                Context context = MainApplication.appContext;

                // The pack goes as JSON under "pack_json" to the app's sticker content provider.
                // It is saved to the local store only when the insert returns a URI.
                Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                        .authority("com.elrerel.illusion.himoji.stickercontentprovider").build();
                ContentValues contentValues = new ContentValues();
                try {
                    contentValues.put("pack_json", stickerPack.toJson().toString());
                } catch (Exception ignored) {
                }
                Uri resultUri = context.getContentResolver().insert(uri, contentValues);
                if (resultUri != null) {
                    // 插入成功
                    StickerDataStore.getInstance().savePack(stickerPack);
                }
                // Posted whether or not the insert succeeded; the pack is then handed to
                // addPackToWhatsApp.
                EventBusHelper.getInstance().post(new MessageEvent());

                StickerUtils.addPackToWhatsApp(getActivity(), stickerPack);

                Analytics.logEvent("event_create_pack");

                // Clearing the selection, rebuilding the preview from the empty list and
                // refreshing the counter disable the add button again until three new stickers are
                // picked.
                selectedStickers.clear();
                stickerPreviewAdapter.stickers.clear();
                stickerPreviewAdapter.stickers.addAll(selectedStickers);
                stickerPreviewAdapter.notifyDataSetChanged();
                refreshSelectionUi();

                // 重置选中状态
                if (localStickers != null && !localStickers.isEmpty()) {
                    for (LocalSticker l : localStickers) {
                        l.setSelected(false);
                    }
                }
                localStickerAdapter.stickers.clear();
                localStickerAdapter.stickers.addAll(localStickers);
                localStickerAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
