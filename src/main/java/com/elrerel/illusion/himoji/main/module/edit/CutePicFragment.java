/*
 * Lets the user cut out part of an image, choosing freehand, square or circle mode from three
 * tabs. onViewCreated wires the tabs and the next button to onClick and highlights the freehand
 * tab. When imagePath points under /sdcard or /storage, it also loads that file into the
 * CuteImageView and keeps it in the bitmap field. On next, that field is shrunk through
 * StickerUtils.resizeTo512 and handed to the host activity's MaskPicFragment, which is created on
 * first use.
 */
package com.elrerel.illusion.himoji.main.module.edit;

import app.auth.CuteFragmentHolder;

import app.scar.adapter.TaskRunner2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.edit.view.CuteImageView;

import app.ads2.ClickActionListener;

import java.io.File;

import app.sticker.StickerUtils;
import app.sticker.BrowserUtils;

import editui.CuteMode;

import analytics.Analytics;

public class CutePicFragment extends Fragment implements View.OnClickListener {
    public Bitmap bitmap;
    public String imagePath;
    public CuteImageView cuteImageView;
    public TextView manualTv;
    public TextView rectTv;
    public TextView circleTv;
    public StickerDataStore stickerHost;
    public View traceTip;

    /**
     * Every tab is reset to the theme color and the chosen one gets the main text color, so
     * exactly one tab stands out. The trace tip is shown only while the stored flag
     * have_show_cut_tip is false. The flag is then written as true, so the tip appears once, and a
     * task is posted on the tip view to run 1500 ms later.
     */
    public final void highlightTab(TextView targetTab) {
        manualTv.setTextColor(getResources().getColor(R.color.color_main_theme));
        rectTv.setTextColor(getResources().getColor(R.color.color_main_theme));
        circleTv.setTextColor(getResources().getColor(R.color.color_main_theme));
        targetTab.setTextColor(getResources().getColor(R.color.color_main_text));
        if (BrowserUtils.prefs.getBoolean("have_show_cut_tip", false)) {
            return;
        }
        traceTip.setVisibility(View.VISIBLE);
        traceTip.postDelayed(new TaskRunner2(this, 5), 1500L);
        BrowserUtils.putValue("have_show_cut_tip", Boolean.TRUE);
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap;
        CuteMode mode;
        switch (view.getId()) {
            case R.id.cute_circle_tv:
                mode = CuteMode.CuteModeCircle;
                cuteImageView.setCuteMode(mode);
                highlightTab(circleTv);
                Analytics.logEvent("event_cut_with_circle");
                break;
            case R.id.cute_manual_tv:
                mode = CuteMode.CuteModeHand;
                cuteImageView.setCuteMode(mode);
                highlightTab(manualTv);
                Analytics.logEvent("event_cut_with_freehand");
                break;
            case R.id.cute_rect_tv:
                mode = CuteMode.CuteModeSquare;
                cuteImageView.setCuteMode(mode);
                highlightTab(rectTv);
                Analytics.logEvent("event_cut_with_square");
                break;
            case R.id.next_btn:
                bitmap = this.bitmap;
                // Nothing is handed on if no image was loaded, resizing returns null or no
                // stickerHost was set, but the next event is still logged.
                if (bitmap != null
                        && (bitmap = StickerUtils.resizeTo512(bitmap)) != null
                        && stickerHost != null) {
                    // The holder and bitmap are set before switchFragment because that call
                    // executes the transaction at once, and MaskPicFragment.onViewCreated reads
                    // bitmap when its view is created.
                    CreateStickerActivity host = (CreateStickerActivity) stickerHost.delegate;
                    if (host.maskPicFragment == null) {
                        host.maskPicFragment = new MaskPicFragment();
                    }
                    MaskPicFragment fragment = host.maskPicFragment;
                    fragment.hostHolder = host.callbackHelper;
                    fragment.bitmap = bitmap;
                    host.switchFragment(fragment);
                }
                Analytics.logEvent("event_cut_click_next");
                break;
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LayoutInflater localInflater = LayoutInflater.from(inflater.getContext());
        return localInflater.inflate(R.layout.fragment_cute_pic_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.back_tv)
                .setOnClickListener(new ClickActionListener(this, 2));
        cuteImageView = view.findViewById(R.id.cute_image_view);
        manualTv = view.findViewById(R.id.cute_manual_tv);
        rectTv = view.findViewById(R.id.cute_rect_tv);
        circleTv = view.findViewById(R.id.cute_circle_tv);
        traceTip = view.findViewById(R.id.trace_tip);
        manualTv.setOnClickListener(this);
        rectTv.setOnClickListener(this);
        circleTv.setOnClickListener(this);
        view.findViewById(R.id.next_btn).setOnClickListener(this);
        cuteImageView.setListener(new CuteFragmentHolder(this, 4));
        TextView manualTv = this.manualTv;
        // The freehand tab is highlighted on every view creation, which also triggers the one-time
        // tip check.
        highlightTab(manualTv);
        // An empty or null path stops here, after the tabs are wired, leaving no image loaded.
        boolean isEmpty = TextUtils.isEmpty(imagePath);
        if (isEmpty) {
            return;
        }

        // Only paths under /sdcard or /storage become file URIs; any other path leaves the URI
        // null. A failure while loading is logged, and cuteImageView then gets no new bitmap.
        boolean startsWith = imagePath.startsWith("/sdcard");
        Uri fileUri;
        if (startsWith || imagePath.startsWith("/storage")) {
            fileUri = Uri.fromFile(new File(imagePath));
        } else {
            fileUri = null;
        }

        Bitmap bitmap = null;
        try {
            bitmap =
                    MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), fileUri);
        } catch (Exception e) {
            Log.w("CutePicFragment", "Image was not loaded: " + imagePath, e);
        }

        if (bitmap != null) {
            this.bitmap = bitmap;
            cuteImageView.setBitmap(bitmap);
        }
    }
}
