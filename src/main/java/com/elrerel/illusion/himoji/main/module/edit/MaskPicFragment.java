/*
 * The final editing step shows the cut bitmap in a MaskImageView and lets the user add text, emoji
 * and a background color before exporting the sticker. onViewCreated wires the buttons to onClick
 * and fills a horizontal swatch list. The text and emoji dialogs receive this fragment, and onShow
 * and onDismiss hide and restore the back and done buttons. Each text piece is a DragTextView
 * layered on the mask view and tracked in textViews by its TextInfo, and toggleDeleteButton swaps
 * the option panels for a delete target. Done renders the whole view, compresses it and returns
 * the bytes to the calling activity.
 */
package com.elrerel.illusion.himoji.main.module.edit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.module.edit.view.ColorAdapter;
import com.elrerel.illusion.himoji.main.module.edit.view.DragTextView;
import com.elrerel.illusion.himoji.main.module.edit.view.MaskImageView;

import app.bridge.TaggedHolder;

import app.sticker.StickerUtils;

import ui.dialog.FragmentAnimationListener;
import ui.dialog.EmojiDialog;
import ui.dialog.TextEditCallback;
import ui.dialog.TextEditDialog;

import app.dispatch2.FailureListener;

import editui.DragListener;

import editmodel.ColorItem;
import editmodel.TextInfo;

import toast.SafeToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import analytics.Analytics;

public class MaskPicFragment extends Fragment
        implements View.OnClickListener,
                TextEditCallback,
                DialogInterface.OnShowListener,
                DialogInterface.OnDismissListener,
                DragListener {
    /**
     * Set by CutePicFragment before this fragment is shown. onViewCreated passes it to
     * maskImageView, so it must be assigned before the view is created.
     */
    public Bitmap bitmap;
    public View backgroundContainer;
    public ImageView deleteTextBtn;
    public TextView maskBackTv;
    public TextView doneTv;
    /**
     * Remembers which option panel, tools or background, was hidden when the delete target
     * appeared, so that it can be brought back afterwards.
     */
    public View visibleContainer;
    public MaskImageView maskImageView;
    public TextView addEmojiTv;
    public TextView addTextTv;
    public TextView addBackgroundTv;
    public RecyclerView backgroundRecycler;
    /**
     * Matched by reference against each DragTextView's TextInfo in onDismiss, and cleared along
     * with textViews in onDestroyView.
     */
    public TextInfo selectedText;
    public TextEditDialog textDialog;
    public TaggedHolder hostHolder;
    /**
     * When true, toggleDeleteButton skips the shake animation even if one is requested.
     */
    public boolean suppressShake;
    public View toolsContainer;
    /**
     * Holds one entry per text overlay added to maskImageView, looked up by TextInfo identity.
     */
    public final ArrayList<DragTextView> textViews = new ArrayList<>();

    /**
     * With show true, the delete button is hidden and the remembered panel is made visible again.
     * With show false, the visible panel is recorded, with tools taking priority over background,
     * and is then hidden while the delete button appears. If neither panel is visible, the last
     * recorded one is reused. The shake runs only when shake is true and suppressShake is false,
     * with an animation listener tied to this fragment.
     */
    public final void toggleDeleteButton(boolean show, boolean shake) {
        if (show) {
            deleteTextBtn.setVisibility(View.INVISIBLE);
            View optionsContainer = visibleContainer;
            if (optionsContainer != null) {
                optionsContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (toolsContainer.getVisibility() == View.VISIBLE) {
                visibleContainer = toolsContainer;
            } else if (backgroundContainer.getVisibility() == View.VISIBLE) {
                visibleContainer = backgroundContainer;
            }
            View optionsContainer = visibleContainer;
            if (optionsContainer != null) {
                optionsContainer.setVisibility(View.INVISIBLE);
            }
            deleteTextBtn.setVisibility(View.VISIBLE);
        }
        if (shake && !suppressShake) {
            Animation deleteAnimation =
                    AnimationUtils.loadAnimation(getActivity(), R.anim.delete_shake);
            ((RotateAnimation) deleteAnimation).setAnimationListener(new FragmentAnimationListener(this));
            deleteTextBtn.startAnimation((Animation) deleteAnimation);
        }
    }

    /**
     * Updates the existing overlay for this TextInfo if there is one; otherwise it creates a
     * DragTextView centered in maskImageView and records it. Calling again with the same object
     * therefore never duplicates the overlay.
     */
    public final void showTextOverlay(TextInfo textInfo) {
        DragTextView dragTextView = null;
        int index = 0;
        int size = textViews.size();
        while (index < size) {
            DragTextView textView = (DragTextView) textViews.get(index);
            if (textView.getTextInfo() == textInfo) {
                dragTextView = textView;
                break;
            }
            index++;
        }
        if (dragTextView == null) {
            dragTextView = new DragTextView(getActivity());
            dragTextView.setTextInfo(textInfo);
            dragTextView.setCallback(this);
            int[] loc = new int[2];
            // The delete button's on-screen bounds are captured when the overlay is created. For a
            // 60 by 60 button at screen position 40, 900, the rect is 40, 900, 100, 960.
            deleteTextBtn.getLocationOnScreen(loc);
            Rect deleteRect =
                    new Rect(loc[0], loc[1], loc[0] + deleteTextBtn.getWidth(),
                            loc[1] + deleteTextBtn.getHeight());
            dragTextView.setDeleteRect(deleteRect);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            maskImageView.addView(dragTextView, params);
            textViews.add(dragTextView);
        } else {
            dragTextView.setTextInfo(textInfo);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Switching to the background panel hides the tools panel but keeps its space
            // (INVISIBLE). close_btn later reverses this, setting the background panel to GONE.
            case R.id.add_background:
                backgroundContainer.setVisibility(View.VISIBLE);
                toolsContainer.setVisibility(View.INVISIBLE);
                Analytics.logEvent("event_add_background");
                return;
            case R.id.add_emoji:
                EmojiDialog emojiDialog = new EmojiDialog(getActivity(), R.style.TextDialog);
                TaggedHolder listener = new TaggedHolder(emojiDialog, 8);
                emojiDialog.pickListener = listener;
                emojiDialog.setContentView(R.layout.dialog_text_add_emoji_layout);
                emojiDialog.fragment = this;
                // The window is stretched to full screen with the soft keyboard kept hidden, and
                // show and dismiss events come back to onShow and onDismiss here.
                Window dialogWindow = emojiDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                emojiDialog.setOnShowListener(this);
                emojiDialog.setOnDismissListener(this);
                emojiDialog.show();
                Analytics.logEvent("event_add_emoji");
                return;
            case R.id.add_text:
                // A new TextEditDialog is made on each tap, with this fragment as its
                // TextEditCallback, and kept in textDialog in place of any earlier one.
                textDialog = new TextEditDialog(getActivity(), this);
                textDialog.setOnShowListener(this);
                textDialog.setOnDismissListener(this);
                textDialog.show();
                Analytics.logEvent("event_add_text");
                return;
            case R.id.close_btn:
                backgroundContainer.setVisibility(View.GONE);
                toolsContainer.setVisibility(View.VISIBLE);
                return;
            case R.id.done:
                // Draws the mask view, including its DragTextView children, into an ARGB_8888
                // bitmap of its current size. The view must already be laid out with nonzero width
                // and height, or createBitmap throws.
                View maskView = maskImageView;
                int width = maskView.getWidth();
                int height = maskView.getHeight();
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap maskBitmap = Bitmap.createBitmap(width, height, config);
                Canvas maskCanvas = new Canvas(maskBitmap);
                maskView.draw(maskCanvas);
                Bitmap finalBitmap = StickerUtils.resizeTo512(maskBitmap);
                finalBitmap = StickerUtils.resizeTo512(finalBitmap);
                // The success toast is skipped when the activity is already finishing. On API
                // level 25 it goes through SafeToast instead of Toast.
                boolean isDestroyed = getActivity().isFinishing();
                if (!isDestroyed) {
                    int osVersion = Build.VERSION.SDK_INT;
                    if (osVersion == 25) {
                        Context context = getActivity();
                        int duration = SafeToast.duration;
                        CharSequence message = context.getResources()
                                .getText(R.string.sticker_create_success);
                        SafeToast.makeText(context, 0, message).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.sticker_create_success, Toast.LENGTH_SHORT).show();
                    }
                }
                // The compressed bytes travel in the result intent under sticker_bitmap with
                // RESULT_OK, and the activity is finished, so whoever started it receives the
                // sticker in its result.
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                StickerUtils.compress(finalBitmap, output);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("sticker_bitmap", output.toByteArray());
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
                Analytics.logEvent("event_create_sticker_dong");
                return;
            case R.id.mask_back:
                // Going back needs hostHolder, which CutePicFragment sets to the activity's
                // callbackHelper; without it the tap does nothing. The cut fragment is created
                // lazily and shown through the activity's switchFragment.
                TaggedHolder holder = hostHolder;
                if (holder != null) {
                    CreateStickerActivity host = (CreateStickerActivity) holder.target;
                    if (host.cutePicFragment == null) {
                        host.cutePicFragment = new CutePicFragment();
                    }
                    host.switchFragment(host.cutePicFragment);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LayoutInflater localInflater = LayoutInflater.from(inflater.getContext());
        return localInflater.inflate(R.layout.fragment_mask_pic_layout, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The overlays belong to the destroyed view, so the list and the selection are cleared;
        // otherwise showTextOverlay and onDismiss would match DragTextViews that are no longer on
        // screen.
        super.onDestroyView();
        selectedText = null;
        textViews.clear();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Restores what onShow hid, then makes the overlay for selectedText visible again if it
        // had been hidden. Nothing else changes when no text is selected or no overlay matches.
        maskBackTv.setVisibility(View.VISIBLE);
        doneTv.setVisibility(View.VISIBLE);
        TextInfo localTextInfo = selectedText;
        if (localTextInfo != null) {
            DragTextView dragTextView = null;
            int index = 0;
            int size = textViews.size();
            while (index < size) {
                DragTextView textView = (DragTextView) textViews.get(index);
                if (textView.getTextInfo() == localTextInfo) {
                    dragTextView = textView;
                    break;
                }
                index++;
            }
            if (dragTextView != null && dragTextView.getVisibility() != View.VISIBLE) {
                dragTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Back and done are hidden while a dialog is open, keeping their layout space.
        maskBackTv.setVisibility(View.INVISIBLE);
        doneTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        maskImageView = view.findViewById(R.id.mask_img);
        maskImageView.setBitmap(bitmap);
        addEmojiTv = view.findViewById(R.id.add_emoji);
        addTextTv = view.findViewById(R.id.add_text);
        addBackgroundTv = view.findViewById(R.id.add_background);
        backgroundRecycler = view.findViewById(R.id.background_bg);
        backgroundContainer = view.findViewById(R.id.background_container);
        toolsContainer = view.findViewById(R.id.tooles_container);
        deleteTextBtn = view.findViewById(R.id.delete_text_btn);
        addEmojiTv.setOnClickListener(this);
        addTextTv.setOnClickListener(this);
        addBackgroundTv.setOnClickListener(this);
        maskBackTv = view.findViewById(R.id.mask_back);
        maskBackTv.setOnClickListener(this);
        doneTv = view.findViewById(R.id.done);
        doneTv.setOnClickListener(this);
        view.findViewById(R.id.close_btn).setOnClickListener(this);
        ArrayList<ColorItem> colorItems = new ArrayList<ColorItem>();
        // There are sixteen swatches, cleanrColor followed by pick_color_0 to pick_color_14, each
        // wrapped unselected. After the loop, the first one, cleanrColor, is marked selected.
        int[] colorResources =
                {R.color.cleanrColor, R.color.pick_color_0, R.color.pick_color_1,
                        R.color.pick_color_2, R.color.pick_color_3, R.color.pick_color_4,
                        R.color.pick_color_5, R.color.pick_color_6, R.color.pick_color_7,
                        R.color.pick_color_8, R.color.pick_color_9, R.color.pick_color_10,
                        R.color.pick_color_11, R.color.pick_color_12, R.color.pick_color_13,
                        R.color.pick_color_14};
        int colorIndex = 0;
        int colorCount = colorResources.length;
        while (colorIndex < colorCount) {
            int colorRes = colorResources[colorIndex];
            colorItems.add(new ColorItem(false, colorRes));
            colorIndex++;
        }
        ((ColorItem) colorItems.get(0)).selected = true;
        // A horizontal, non-reversed row of swatches.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        backgroundRecycler.setLayoutManager(layoutManager);
        ColorAdapter colorAdapter = new ColorAdapter();
        backgroundRecycler.setAdapter(colorAdapter);
        // The adapter's own list is refilled in place and the adapter notified, then a color
        // listener built from this fragment is attached.
        ArrayList adapterItems = colorAdapter.colors;
        adapterItems.clear();
        adapterItems.addAll(colorItems);
        colorAdapter.notifyDataSetChanged();
        colorAdapter.colorListener = new FailureListener(this, 7);
    }
}
