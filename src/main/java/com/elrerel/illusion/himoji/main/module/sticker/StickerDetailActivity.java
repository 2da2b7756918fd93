/*
 * Shows one sticker taken from the launching intent, loads its preview with Fresco, and lets the
 * user add it to WhatsApp, or save it to the gallery when WhatsApp is absent. The add button in
 * onClick drives the flow. It shows the downloading panel with a banner or native ad, then either
 * passes a remote URL to StickerDownloader or copies a local file into the animated or static pack
 * and calls addStickerToWhatsApp. The fields downloadStarted, downloading, animatedSticker and
 * stickerFileName carry state between the click, the copy, the share button and
 * addStickerToWhatsApp. onActivityResult handles WhatsApp's reply to request code 200, and
 * onDestroy releases the ads.
 */
package com.elrerel.illusion.himoji.main.module.sticker;

import app.auth.CuteFragmentHolder;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.BaseActivity;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.bean.AdEvent;
import com.elrerel.illusion.himoji.main.bean.StickerInfo;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.pack.StickerPack;
import com.wang.avi.AVLoadingIndicatorView;

import storage.StickerDirs;

import app.ads2.NativeAdBinder;

import app.ads2.AdManager;

import app.ads2.PaidEventListener;

import app.ads.AdClickListener;

import app.scar.adapter.TaskRunner2;

import app.sticker.BrowserUtils;

import app.sticker.StickerUtils;

import router.RouteBuilder;

import config.AppConfig;

import report.ValidationReporter;

import remote.RemoteConfig;

import prompt.InstallClickListener;

import dialog.DismissClickListener;

import download.StickerDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.util.UUID;

import notifications.EventBusHelper;

import perf.log.EventHandler;

import uris.StickerUris;

import toast.SafeToast;

import analytics.Analytics;

import permission.StoragePermissionHelper;

public class StickerDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "sticker" extra in onCreate and can be null. When it is null, no preview is
     * loaded and the add button falls through to the "download another" toast.
     */
    public StickerInfo stickerInfo;

    public SimpleDraweeView stickerImage;
    public TextView addWhatsappButton;
    public TextView makePackButton;
    public TextView backButton;
    public View newGuideContainer;
    public RelativeLayout downloadingContainer;
    public TextView downloadDetailText;
    public AVLoadingIndicatorView downloadLoadIndicator;
    /**
     * Set to the generated private file name when a local sticker is copied. The share button
     * falls back to the name built from stickerInfo.id while this is empty.
     */
    public String stickerFileName;
    /**
     * Set to true on each add click, before the download or copy starts.
     */
    public boolean downloadStarted = false;
    /**
     * True while a remote download or local copy is running. The local branch clears it after
     * updating the pack or when the copy throws.
     */
    public boolean downloading = false;
    /**
     * Selects the pack id used by the enable intent ("what_ani_sticker" or "what_sticker") and by
     * the share URI. Each add click resets it to false, and only a local type-2 file whose pack
     * was returned sets it back to true.
     */
    public boolean animatedSticker = false;
    public FrameLayout stickerAdContainer;
    public FrameLayout packInstallAdContainer;
    public AdView detailBannerAd;
    public ValidationReporter validationReporter;

    public NativeAdView mediaNativeAdView;
    public NativeAd nativeAd;

    public final StoragePermissionHelper storagePermissionHelper = new StoragePermissionHelper(this);
    public AdView downloadBannerAd;

    /**
     * Returns without doing anything while either progress flag is set. Without WhatsApp it tries
     * a gallery save and logs the photo event. With WhatsApp it fires the enable-pack intent for
     * the pack matching animatedSticker, using request code 200 so the reply reaches
     * onActivityResult. Both paths then hide the spinner and enable the share button.
     */
    public final void addStickerToWhatsApp() {
        if (downloadStarted || downloading) return;
        if (!StickerUtils.isWhatsAppInstalled(this)) {
            // On Q and later, or while finishing, the save is tried without checking
            // WRITE_EXTERNAL_STORAGE; below Q it also needs that permission granted. The &&
            // short-circuits, so saveImageToGallery is not called when the left side fails, and an
            // empty returned path suppresses the toast.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isFinishing() || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                    !TextUtils.isEmpty(StickerUtils.saveImageToGallery(StickerDetailActivity.this, stickerFileName))) {
                SafeToast.make(StickerDetailActivity.this, Toast.LENGTH_LONG, getString(R.string.saved_2_photo)).show();
            }
            Analytics.logEvent("event_add_sticker_to_photo");
            downloadDetailText.setText(R.string.sticker_downloaded);
        } else {
            boolean added = true;
            if (animatedSticker) {
                // The extras name the pack id, the content provider authority and the display
                // name. This tells WhatsApp which pack to request from this app's provider.
                Intent intent = new Intent();
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                intent.putExtra("sticker_pack_id", "what_ani_sticker");
                intent.putExtra("sticker_pack_authority", "com.elrerel.illusion.himoji.stickercontentprovider");
                intent.putExtra("sticker_pack_name", "What Animated Sticker");
                try {
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException e) {
                    // WhatsApp cannot handle the request
                    added = false;
                }
            } else {
                Intent intent = new Intent();
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                intent.putExtra("sticker_pack_id", "what_sticker");
                intent.putExtra("sticker_pack_authority", "com.elrerel.illusion.himoji.stickercontentprovider");
                intent.putExtra("sticker_pack_name", "What");
                try {
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException e) {
                    // WhatsApp cannot handle the request
                    added = false;
                }
            }
            // This only reflects whether the intent could be started. Whether WhatsApp accepted
            // the pack is reported later in onActivityResult.
            downloadDetailText.setText(added ? R.string.sticker_add_success : R.string.sticker_failed);
            // The "first" preference defaults to true and is written false right after the guide
            // appears. The guide therefore shows only after the first successful launch of the
            // intent.
            if (added && BrowserUtils.prefs.getBoolean("first", true)) {
                newGuideContainer.setVisibility(View.VISIBLE);
                BrowserUtils.put("first", false);
            }
        }
        downloadLoadIndicator.setVisibility(View.GONE);
        makePackButton.setEnabled(true);
    }

    /**
     * Shown when WhatsApp cancels with no result data, or with a "Permission Denial" validation
     * error. The neutral button offers an install action alongside the plain dismiss.
     */
    public final void showUpdateWhatsAppDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.add_pack_fail_prompt_update_whatsapp)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DismissClickListener(3))
                .setNeutralButton(R.string.install, new InstallClickListener(StickerDetailActivity.this, 1))
                .create()
                .show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Analytics.logEvent("event_add_sticker_failed");
                if (data == null) {
                    showUpdateWhatsAppDialog();
                    return;
                }
                if (data.getBooleanExtra("user_cancelled", false)) {
                    Analytics.logEvent("event_add_sticker_user_cancel");
                }
                String validationError = data.getStringExtra("validation_error");
                if (!TextUtils.isEmpty(validationError)) {
                    Analytics.logEvent("event_add_sticker_err");
                }

                if (!TextUtils.isEmpty(validationError)) {
                    if (validationError == null) {
                        return;
                    }
                    // Skips dialogs once the activity is finishing, because its window may already
                    // be going away.
                    if (isFinishing()) return;

                    // Permission-denial errors are treated as an outdated WhatsApp, and the
                    // "is_failed_by_permission" preference records this. Any other message gets
                    // the generic dialog and is passed to validationReporter.
                    if (validationError.startsWith("Permission Denial")) {
                        showUpdateWhatsAppDialog();
                        BrowserUtils.put("is_failed_by_permission", true);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(this)
                                .setMessage(R.string.sticker_failed)
                                .setCancelable(true)
                                .setPositiveButton(android.R.string.ok, new DismissClickListener(2))
                                .create();
                        alertDialog.show();
                        validationReporter.report(validationError);
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                Analytics.logEvent("event_install_sticker_success");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in onCreate by view id. Ids without a case are
        // ignored.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.open_wa_tv:
                Analytics.logEvent("event_open_wa");
                // getLaunchIntentForPackage returns null when WhatsApp is not installed. The
                // resolveActivity check also requires an activity that can actually handle the
                // launch.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                if (intent != null && getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // WhatsApp's launcher activity is not available
                    }
                } else {
                    // Only on API 25 does the message go through SafeToast; every other level uses
                    // a plain Toast. The same split appears in the add branch below.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        SafeToast.make(StickerDetailActivity.this, Toast.LENGTH_LONG, getResources().getText(R.string.wa_not_install)).show();
                    } else {
                        Toast.makeText(this, R.string.wa_not_install, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.downloading_container_rl:
                downloadingContainer.setVisibility(View.GONE);
                break;
            case R.id.guide_to_gp:
                String url = AppConfig.getInstance().getGuideGpUrl();
                if (!TextUtils.isEmpty(url)) {
                    BrowserUtils.openUrl(url, this);
                }
                break;
            case R.id.close_guide:
                newGuideContainer.setVisibility(View.GONE);
                break;
            case R.id.make_pack:
                Analytics.logEvent("event_send_to_friend");
                // Shares the sticker as a PNG through a system chooser. The read-URI grant flag
                // lets the receiving app open the provider content URI.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("image/png");
                Uri uri;
                // The shared URI names the file stored in the pack folder that the provider serves
                // (a local sticker's copy has its own random id). It only resolves after the
                // sticker has been added to that pack.
                String fileName = TextUtils.isEmpty(stickerFileName) ? StickerInfo.buildStickerName(stickerInfo.id) : stickerFileName;
                if (animatedSticker) {
                    uri = Uri.parse("content://com.elrerel.illusion.himoji.stickercontentprovider/stickers_asset/what_ani_sticker/" + fileName);
                } else {
                    uri = Uri.parse("content://com.elrerel.illusion.himoji.stickercontentprovider/stickers_asset/what_sticker/" + fileName);
                }
                if (uri != null) {
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                }
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.send_to_friend)));
                break;
            // The add button runs three stages: it requests permission if needed, shows an ad in
            // the downloading panel, then starts the remote download or local copy.
            case R.id.tv_detail_add_whatsapp:
                // The storage permission is requested only when WhatsApp is missing and the
                // gallery-save condition used in addStickerToWhatsApp does not hold. The rest of
                // this case still runs in the same call, whatever the request returns.
                if (!StickerUtils.isWhatsAppInstalled(this) && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isFinishing() || ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    if (!storagePermissionHelper.hasPermission(this)) {
                        storagePermissionHelper.request(new EventHandler(9));
                    }
                }
                // Config chooses between a medium-rectangle banner in packInstallAdContainer and
                // the native ad view; the two are never shown together.
                if (AppConfig.getInstance().isDownloadBannerEnabled()) {
                    mediaNativeAdView.setVisibility(View.GONE);
                    // A banner left from an earlier click is detached and destroyed first. Adding
                    // a view that still has a parent to another container throws
                    // IllegalStateException.
                    if (downloadBannerAd != null) {
                        if (downloadBannerAd.getParent() != null) {
                            ((ViewGroup) downloadBannerAd.getParent()).removeView(downloadBannerAd);
                        }
                        downloadBannerAd.destroy();
                        downloadBannerAd = null;
                    }
                    String bannerId = AdManager.getInstance().getBannerId("download_banner_ad");
                    // A preloaded banner is reused when one is available. A new AdView is built
                    // and loaded only when none is cached and the id is non-empty. With an empty
                    // id and no cached banner, nothing is attached.
                    downloadBannerAd = AdManager.getInstance().takeBanner(bannerId);
                    AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                    if (downloadBannerAd == null && !TextUtils.isEmpty(bannerId)) {
                        downloadBannerAd = new AdView(AdManager.getInstance().getContext());
                        downloadBannerAd.setAdUnitId(bannerId);
                        downloadBannerAd.setAdSize(adSize);
                        AdView banner = downloadBannerAd;
                        String adUnit = AdManager.getInstance().getPlacementKey(bannerId);
                        // Forwards each paid event with the banner's formatted response info and
                        // placement key.
                        banner.setOnPaidEventListener(value -> new PaidEventListener(Analytics.formatResponseInfo(banner.getResponseInfo()), adUnit, 6).onPaidEvent(value));
                        AdRequest adRequest = AdManager.getInstance().createAdRequest();
                        downloadBannerAd.loadAd(adRequest);
                    }
                    if (packInstallAdContainer != null && downloadBannerAd != null) {
                        downloadBannerAd.setAdListener(new AdClickListener(6));
                        packInstallAdContainer.addView(downloadBannerAd);
                    }
                    // Another banner is always preloaded for the same id, so the next click can
                    // take one from the cache.
                    AdManager.getInstance().preloadBanner(bannerId, MainApplication.appContext, adSize);
                } else {
                    mediaNativeAdView.setVisibility(View.VISIBLE);
                    String appType = AdManager.getInstance().getSplashId("sticker_download");
                    // A cached native ad is used only if it exists for this id and is not stale.
                    // Either way another one is preloaded.
                    if (AdManager.getInstance().cachedNativeAds.containsKey(appType) && !AdManager.getInstance().isStale(appType)) {
                        nativeAd = AdManager.getInstance().takeNativeAd(appType);
                        packInstallAdContainer.setVisibility(View.VISIBLE);
                        NativeAdBinder.bind(nativeAd, mediaNativeAdView);
                        AdManager.getInstance().preloadNativeAd(appType);
                    } else {
                        AdManager.getInstance().preloadNativeAd(appType);
                    }
                }

                downloadStarted = true;
                // A delayed task is posted to the main thread to run five seconds after the click.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner2(this, 15), 5000);
                // Reset so a value from an earlier click cannot carry over. The local-file branch
                // below sets it again from the file type.
                animatedSticker = false;
                Analytics.logEvent("event_start_download");
                downloadingContainer.setVisibility(View.VISIBLE);
                // Branches on the scheme of the original URL. "http" starts a remote download,
                // "file" copies a file from the sticker directory, and anything else, or a missing
                // sticker, shows a failure toast and hides the panel.
                if (stickerInfo != null && stickerInfo.getOriginal() != null && stickerInfo.getOriginal().startsWith("http")) {
                    downloading = true;
                    String stickerUrl = stickerInfo.getOriginal();
                    // For example, with the image-URL config on and a non-empty originImg, that
                    // URL is downloaded instead of getOriginal(). With the config off, or
                    // originImg empty, the original URL is used.
                    if (AppConfig.getInstance().isImgUrlEnabled() && !TextUtils.isEmpty(stickerInfo.getOriginImg())) {
                        stickerUrl = stickerInfo.getOriginImg();
                    }
                    StickerDownloader.download(stickerUrl, stickerInfo.id, new CuteFragmentHolder(this, 17));
                } else if (stickerInfo != null && stickerInfo.getOriginal() != null && stickerInfo.getOriginal().startsWith("file")) {
                    downloading = true;
                    try {
                        // The source file is located by the sticker's id inside the sticker
                        // directory. The path in the "file" URL itself is not used.
                        String stickerFilePath = StickerDirs.getStickerDir() + File.separator + stickerInfo.getId();
                        File downloadedFile = new File(stickerFilePath);
                        if (StickerUtils.isValidStickerFile(downloadedFile)) {
                            int type = StickerUtils.getStickerType(downloadedFile);
                            FileInputStream fis = new FileInputStream(downloadedFile);
                            // Each copy gets a fresh random id, so adding the same local sticker
                            // twice produces two distinct files and pack entries.
                            String id = UUID.randomUUID().toString();
                            String stickerName = StickerInfo.buildStickerName(id);
                            StickerUtils.saveToPrivateFile(stickerName, fis);
                            stickerFileName = stickerName;
                            StickerInfo info = new StickerInfo();
                            info.setId(id);
                            // 2 = animated sticker, 1 = static sticker
                            if (type == 2) {
                                StickerDataStore.getInstance().addToCache("download_ani_sticker", stickerName);
                                // The pack is updated and animatedSticker set only when the store
                                // returns a pack. Type values other than 1 and 2 skip both
                                // branches, leaving the sticker out of any pack.
                                StickerPack animatedPack = StickerDataStore.getInstance().addToAnimatedPack(info);
                                if (animatedPack != null) {
                                    StickerUris.updatePack(StickerDetailActivity.this, animatedPack);
                                    animatedSticker = true;
                                }
                            } else if (type == 1) {
                                StickerDataStore.getInstance().addToCache("download_sticker", stickerName);
                                StickerPack stickerPack = StickerDataStore.getInstance().addStickerToPack(info);
                                if (stickerPack != null) {
                                    StickerUris.updatePack(StickerDetailActivity.this, stickerPack);
                                    animatedSticker = false;
                                }
                            }
                            // Cleared before the call because addStickerToWhatsApp returns
                            // immediately while downloading is true.
                            downloading = false;
                            addStickerToWhatsApp();
                        } else {
                            Analytics.logEvent("event_not_sticker");
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                SafeToast.make(StickerDetailActivity.this, Toast.LENGTH_LONG, getResources().getText(R.string.sticker_failed)).show();
                            } else {
                                Toast.makeText(this, R.string.sticker_failed, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        // the local sticker could not be copied into a pack
                        downloading = false;
                        // Hides the downloading panel so the failure toast is not left beneath a
                        // spinner.
                        downloadingContainer.setVisibility(View.GONE);
                        Toast.makeText(this, R.string.sticker_failed, Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        SafeToast.make(StickerDetailActivity.this, Toast.LENGTH_SHORT, "Failed, Please download another").show();
                    } else {
                        Toast.makeText(this, "Failed, Please download another", Toast.LENGTH_SHORT).show();
                    }
                    downloadingContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_detail_layout);
        initStatusBar();
        stickerInfo = (StickerInfo) getExtraValue(getIntent(), "sticker", StickerInfo.class);

        validationReporter = new ValidationReporter();

        stickerImage = (SimpleDraweeView) findViewById(R.id.dv_sticker_detail_img);
        addWhatsappButton = findViewById(R.id.tv_detail_add_whatsapp);
        makePackButton = findViewById(R.id.make_pack);
        backButton = (TextView) findViewById(R.id.tv_back);
        downloadingContainer =  findViewById(R.id.downloading_container_rl);
        downloadDetailText = findViewById(R.id.download_detail_tv);
        downloadLoadIndicator = findViewById(R.id.download_load_avi);
        stickerAdContainer = findViewById(R.id.sticker_ad_container);
        packInstallAdContainer = findViewById(R.id.pack_install_ad_container);
        mediaNativeAdView = findViewById(R.id.media_native_ad_view);

        backButton.setOnClickListener(this);
        addWhatsappButton.setOnClickListener(this);
        makePackButton.setOnClickListener(this);
        newGuideContainer = findViewById(R.id.new_guide_container);
        findViewById(R.id.close_guide).setOnClickListener(this);
        findViewById(R.id.open_wa_tv).setOnClickListener(this);
        downloadingContainer.setOnClickListener(this);
        View guideToGp = findViewById(R.id.guide_to_gp);
        guideToGp.setOnClickListener(this);
        if (!TextUtils.isEmpty(AppConfig.getInstance().getGuideGpUrl())) {
            guideToGp.setVisibility(View.VISIBLE);
        } else {
            guideToGp.setVisibility(View.GONE);
        }

        if (StickerUtils.isWhatsAppInstalled(MainApplication.appContext)) {
            addWhatsappButton.setText(R.string.add_to_whatsapp);
        } else {
            addWhatsappButton.setText(R.string.download);
        }

        if (stickerInfo != null) {
            // The preview URL is chosen in order: thumb, then original, then, when image-URL
            // config is on, thumbImg or else originImg overrides both. For example, with an empty
            // thumb, an empty thumbImg and a set originImg, the config being on picks originImg.
            String imageUrl = stickerInfo.getThumb();
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = stickerInfo.getOriginal();
            }
            if (AppConfig.getInstance().isImgUrlEnabled()) {
                if (!TextUtils.isEmpty(stickerInfo.getThumbImg())) {
                    imageUrl = stickerInfo.getThumbImg();
                } else if (!TextUtils.isEmpty(stickerInfo.getOriginImg())) {
                    imageUrl = stickerInfo.getOriginImg();
                }
            }
            // Auto-play makes animated stickers run in the preview as soon as they load.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(imageUrl)
                    .setAutoPlayAnimations(true)
                    .build();
            stickerImage.setController(controller);
            Analytics.logEvent("event_open_sticker_detail");
        }

        // Uses the size shared by AdManager and falls back to SMART_BANNER when none is set.
        AdSize adSize = AdManager.getInstance().bannerSize;
        if (adSize == null) {
            adSize = AdSize.SMART_BANNER;
        }
        if (detailBannerAd != null) {
            if (detailBannerAd.getParent() != null) {
                ((ViewGroup) detailBannerAd.getParent()).removeView(detailBannerAd);
            }
            detailBannerAd.destroy();
            detailBannerAd = null;
        }
        String bannerId = AdManager.getInstance().getBannerId("sticker_detail_banner");
        // Follows the same take-or-create pattern as the download banner, with its own placement
        // and listener code.
        detailBannerAd = AdManager.getInstance().takeBanner(bannerId);
        if (detailBannerAd == null) {
            detailBannerAd = new AdView(AdManager.getInstance().getContext());
            detailBannerAd.setAdSize(adSize);
            detailBannerAd.setAdUnitId(bannerId);
            AdView banner = detailBannerAd;
            String adUnit = AdManager.getInstance().getPlacementKey(bannerId);
            banner.setOnPaidEventListener(value -> new PaidEventListener(Analytics.formatResponseInfo(banner.getResponseInfo()), adUnit, 5).onPaidEvent(value));
            AdRequest adRequest = AdManager.getInstance().createAdRequest();
            detailBannerAd.loadAd(adRequest);
        }
        if (detailBannerAd != null) {
            detailBannerAd.setAdListener(new AdClickListener(5));
            stickerAdContainer.addView(detailBannerAd);
        }
        // Preloads the next detail banner so a later visit can take it from the cache.
        AdManager.getInstance().preloadBanner(bannerId, MainApplication.appContext, adSize);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().pendingInterstitials = 0;
        if (mediaNativeAdView != null) {
            mediaNativeAdView.destroy();
            mediaNativeAdView = null;
        }
        if (detailBannerAd != null) {
            if (detailBannerAd.getParent() != null) {
                ((ViewGroup) detailBannerAd.getParent()).removeView(detailBannerAd);
            }
            detailBannerAd.destroy();
            detailBannerAd = null;
        }
        if (downloadBannerAd != null) {
            downloadBannerAd.destroy();
            downloadBannerAd = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        // Fires only when the open count is exactly 4, remote config enables the guide and it has
        // not been shown. The preference is written before navigating, so the rating screen opens
        // once at most.
        if (MainApplication.openCount == 4 && !BrowserUtils.prefs.getBoolean("rate_guide", false)
                && RemoteConfig.getInstance().getLong("should_open_rate_guide") > 0) {
            BrowserUtils.put("rate_guide", true);
            RouteBuilder routeBuilder = new RouteBuilder(MainApplication.appContext);
            routeBuilder.path = "/module/home/rating";
            routeBuilder.type = "type_activity";
            routeBuilder.navigate();
        }

        // Tells event-bus subscribers that the detail screen was left.
        EventBusHelper.getDefault().post(new AdEvent(AdEvent.AdEventType.AdEventTypeDetailBack));
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }
}
