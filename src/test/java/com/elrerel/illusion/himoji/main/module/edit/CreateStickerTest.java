/*
 * Drives the sticker editor from its route through pick, cut and decorate to the 512 x 512 bitmap
 * it returns under sticker_bitmap. A local MediaProvider serves image rows from an in-memory
 * SQLite table under the media authority. addPhoto pairs each row with a solid blue PNG stream, so
 * the picker's query and its bitmap loads see real data, and RealGetBitmap makes MediaStore decode
 * those streams. Helpers open the editor by its route, force list layout, draw views so their
 * sizes and paths exist, and replay touch sequences. Most steps idle the main looper before
 * asserting.
 */
package com.elrerel.illusion.himoji.main.module.edit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.module.edit.view.CuteImageView;
import com.elrerel.illusion.himoji.main.module.edit.view.DragTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import router.RouteBuilder;
import ui.dialog.EmojiDialog;
import ui.dialog.TextEditDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CreateStickerTest.RealGetBitmap.class)
public class CreateStickerTest {
    /**
     * OLD is 400 x 300 with date_modified 1, and NEW is 300 x 400 with date_modified 3, so the
     * picker lists NEW first.
     */
    static final String OLD = "/storage/emulated/0/DCIM/old.png";
    static final String NEW = "/storage/emulated/0/DCIM/new.png";

    /** Robolectric answers getBitmap with a blank 100 x 100 bitmap; this runs the framework's own. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // Calls the framework's MediaStore code through Robolectric's reflector, which opens
            // the URI through the resolver and decodes it. With the registered PNG streams, the
            // decode gives the photo's true size, such as 300 wide for NEW.
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    /** The device's photo store: rows in SQLite, queried as MediaStore is. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Created in onCreate as an in-memory database, so it lasts only as long as the provider.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns mirror the MediaStore fields the picker reads; _size and _display_name
            // stay null in every row added here.
            db.execSQL("create table images (_id integer primary key, _data text, _size integer,"
                    + " _display_name text, width integer, height integer, date_modified integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored: every query hits the one images table, with the caller's
            // projection, selection and order passed through.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the given URI, in the shape MediaStore returns.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void putPhotos() {
        // Registering under the media authority makes EXTERNAL_CONTENT_URI queries reach this
        // provider. The tiny (50 x 50) and huge (4000 x 100) photos lie outside the picker's size
        // window.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        addPhoto(OLD, 400, 300, 1);
        addPhoto(NEW, 300, 400, 3);
        addPhoto("/storage/emulated/0/DCIM/tiny.png", 50, 50, 4);
        addPhoto("/storage/emulated/0/DCIM/huge.png", 4000, 100, 5);
    }

    static void addPhoto(String path, int width, int height, long modified) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("width", width);
        values.put("height", height);
        values.put("date_modified", modified);
        // The row holds only the path. The picture is served by a stream supplier on that path's
        // file URI, which returns a fresh stream over the same PNG bytes on each call.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(resolver).registerInputStreamSupplier(Uri.fromFile(new File(path)),
                () -> new ByteArrayInputStream(png.toByteArray()));
    }

    /** Opens the editor by its route, for result 66, as the pack screens do. */
    static CreateStickerActivity open(boolean granted) {
        // Granting first lets the editor load photos at once; without it the editor asks for the
        // permission.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        }
        // A plain caller activity navigates the route for request code 66. The started intent is
        // then used to build the editor, so the route's mapping to CreateStickerActivity is
        // covered too.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RouteBuilder route = new RouteBuilder(caller);
        route.path = "/module/edit/sticker";
        route.type = "type_activity";
        route.navigate(66, caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(66, started.requestCode);
        CreateStickerActivity activity = Robolectric.buildActivity(CreateStickerActivity.class, started.intent).setup().get();
        // Lets posted loading finish before the test reads the grid.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static View cell(RecyclerView list, int position) {
        // Lays the list out at full width and at most 1920 high without scrolling, so only rows in
        // that first window get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void draw(View view) {
        // Drawing onto an offscreen bitmap of the view's own size runs its drawing code as it
        // would on screen.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void touch(View view, int action, float x, float y, long downTime) {
        // The caller passes the gesture's shared down time, so the events read as one continuous
        // gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Drags an outline on the cut view in its current mode: DOWN, MOVE, a frame, UP. */
    static void drag(CuteImageView view, float x0, float y0, float x1, float y1) {
        draw(view);
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x0, y0, down);
        // Moving first along the top edge and then to the far corner gives free-hand mode three
        // points: the triangle the free-hand test checks.
        touch(view, MotionEvent.ACTION_MOVE, x1, y0, down);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1, down);
        draw(view);
        touch(view, MotionEvent.ACTION_UP, x1, y1, down);
        // Runs what the UP posted, such as the move to the mask step.
        shadowOf(getMainLooper()).idle();
    }

    static CutePicFragment pickNewest(CreateStickerActivity activity) {
        // Position 0 is the newest photo, NEW.
        cell(activity.choisePicFragment.recyclerView, 0).performClick();
        shadowOf(getMainLooper()).idle();
        return activity.cutePicFragment;
    }

    static MaskPicFragment skipToMask(CreateStickerActivity activity) {
        // Next without an outline keeps the whole photo.
        pickNewest(activity).getView().findViewById(R.id.next_btn).performClick();
        shadowOf(getMainLooper()).idle();
        return activity.maskPicFragment;
    }

    @Test
    public void pickListsNewestPhotosInTheSizeWindowAndOpensTheCut() {
        CreateStickerActivity activity = open(true);
        // NEW, modified at 3, comes before OLD at 1, and tiny and huge are left out.
        assertEquals(Arrays.asList(NEW, OLD), activity.choisePicFragment.galleryAdapter.images);

        CutePicFragment cut = pickNewest(activity);
        assertSame(cut, activity.currentFragment);
        assertEquals(NEW, cut.imagePath);
        // The cut view holds the decoded photo at its true 300 px width.
        assertEquals(300, cut.cuteImageView.bitmap.getWidth());

        cut.getView().findViewById(R.id.back_tv).performClick();
        assertSame(activity.choisePicFragment, activity.currentFragment);
        // a row bound again to an entry outside local storage takes no tap
        RecyclerView list = activity.choisePicFragment.recyclerView;
        RecyclerView.ViewHolder row = list.getChildViewHolder(cell(list, 1));
        // Index 2 is the path added here, outside /storage, bound into the holder made for
        // position 1.
        activity.choisePicFragment.galleryAdapter.images.add("/data/photo.png");
        activity.choisePicFragment.galleryAdapter.onBindViewHolder(row, 2);
        assertFalse(row.itemView.hasOnClickListeners());
        // Closing finishes with RESULT_CANCELED, so the caller gets no sticker.
        activity.findViewById(R.id.close_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void permissionResultReachesThePickerAndADenialLeavesTheGridEmpty() {
        CreateStickerActivity activity = open(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
        // A denial leaves the grid empty and the picker in front.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(activity.choisePicFragment.galleryAdapter.images.isEmpty());
        assertSame(activity.choisePicFragment, activity.currentFragment);

        // Calling loadImages again asks once more; the grant then reaches the picker through the
        // activity's permission callback and fills the grid.
        activity.choisePicFragment.loadImages();
        request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(NEW, OLD), activity.choisePicFragment.galleryAdapter.images);
    }

    @Test
    public void releasingASquareCutsScalesAndMovesToTheMaskStep() {
        CreateStickerActivity activity = open(true);
        CutePicFragment cut = pickNewest(activity);
        // The trace tip shows on entry and is hidden by the time 1.5 s have passed.
        assertEquals(View.VISIBLE, cut.traceTip.getVisibility());
        shadowOf(getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, cut.traceTip.getVisibility());

        // In rectangle mode, a 120 px square drag around the centre cuts the photo, scales it to
        // 512 x 512 and shows the mask step. The corner pixel stays blue because a square keeps
        // its corners.
        cut.rectTv.performClick();
        CuteImageView view = cut.cuteImageView;
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        drag(view, x - 60, y - 60, x + 60, y + 60);
        MaskPicFragment mask = activity.maskPicFragment;
        assertSame(mask, activity.currentFragment);
        assertEquals(512, mask.bitmap.getWidth());
        assertEquals(512, mask.bitmap.getHeight());
        assertEquals(Color.BLUE, mask.bitmap.getPixel(5, 5));

        // The mask step's back control returns to the same cut fragment.
        mask.maskBackTv.performClick();
        assertSame(cut, activity.currentFragment);
    }

    @Test
    public void cutModesShapeTheStickerAndATinyOutlineIsDropped() {
        CreateStickerActivity activity = open(true);
        CutePicFragment cut = pickNewest(activity);
        CuteImageView view = cut.cuteImageView;
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // a nearly square photo in a wide view is drawn whole inside it
        RectF fitted = CuteImageView.computeFitRect(480, 300, 400, 390);
        assertTrue(fitted.top >= 0 && fitted.bottom <= 300 && fitted.left >= 0 && fitted.right <= 480);

        // a tap-sized square is no cut: the step stays and the outline is cleared
        cut.rectTv.performClick();
        // A 10 px drag is too small to count as a cut.
        drag(view, x, y, x + 10, y + 10);
        assertSame(cut, activity.currentFragment);
        assertTrue(view.shapePath.isEmpty());

        // the circle leaves the corners clear
        cut.circleTv.performClick();
        drag(view, x - 60, y - 60, x + 60, y + 60);
        Bitmap circle = activity.maskPicFragment.bitmap;
        // Pixel (5, 5) is a corner of the 512 sticker, outside the inscribed circle, while the
        // centre stays blue.
        assertEquals(Color.TRANSPARENT, circle.getPixel(5, 5));
        assertEquals(Color.BLUE, circle.getPixel(256, 256));

        // free hand: a triangle from top left over to top right and down to bottom right
        activity.maskPicFragment.maskBackTv.performClick();
        shadowOf(getMainLooper()).idle();
        cut.manualTv.performClick();
        drag(cut.cuteImageView, x - 60, y - 60, x + 60, y + 60);
        Bitmap triangle = activity.maskPicFragment.bitmap;
        // The triangle from top left to top right to bottom right covers the upper-right half:
        // (400, 100) lies in it, and (100, 400), below the diagonal, does not.
        assertEquals(Color.TRANSPARENT, triangle.getPixel(100, 400));
        assertEquals(Color.BLUE, triangle.getPixel(400, 100));
    }

    @Test
    public void decorateWithBackgroundTextAndEmojiThenDragTheTextOntoDelete() {
        CreateStickerActivity activity = open(true);
        MaskPicFragment mask = skipToMask(activity);
        // next keeps the whole 300 x 400 photo, fitted into 512 x 512
        assertSame(mask, activity.currentFragment);
        // The 300 x 400 photo scaled to 512 high is 384 wide, which leaves 64 px clear bands on
        // each side; so x = 10 is transparent and the centre is blue.
        assertEquals(Color.BLUE, mask.bitmap.getPixel(256, 256));
        assertEquals(0, Color.alpha(mask.bitmap.getPixel(10, 256)));
        // the container paints the photo on screen, background or not
        assertFalse(mask.maskImageView.willNotDraw());

        activity.findViewById(R.id.add_background).performClick();
        assertEquals(View.VISIBLE, mask.backgroundContainer.getVisibility());
        // Background cell 2 is pick_color_1 and cell 0 is transparent; the picked colour becomes
        // the mask view's background.
        cell(mask.backgroundRecycler, 2).performClick();
        assertEquals(activity.getColor(R.color.pick_color_1), ((ColorDrawable) mask.maskImageView.getBackground()).getColor());
        cell(mask.backgroundRecycler, 0).performClick();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) mask.maskImageView.getBackground()).getColor());

        activity.findViewById(R.id.add_text).performClick();
        shadowOf(getMainLooper()).idle();
        TextEditDialog textDialog = (TextEditDialog) ShadowDialog.getLatestDialog();
        // While the text dialog is open, done on the mask step is hidden.
        assertEquals(View.INVISIBLE, mask.doneTv.getVisibility());
        textDialog.inputView.setText("Hi");
        // Colour cell 5 is pick_color_5, and font cell 1 selects the font file checked below.
        cell(textDialog.colorList, 5).performClick();
        cell(textDialog.fontList, 1).performClick();
        assertEquals(activity.getColor(R.color.pick_color_5), textDialog.inputView.getCurrentTextColor());
        assertEquals("About loving you.ttf", textDialog.selectedStyle.fontFile);
        textDialog.findViewById(R.id.done_tv).performClick();
        shadowOf(getMainLooper()).idle();
        // Done adds a DragTextView with the chosen text, colour and a typeface other than the
        // default bold, and shows done again.
        DragTextView text = mask.textViews.get(0);
        assertEquals("Hi", text.getText().toString());
        assertEquals(activity.getColor(R.color.pick_color_5), text.getCurrentTextColor());
        assertNotSame(Typeface.DEFAULT_BOLD, text.getTypeface());
        assertEquals(View.VISIBLE, mask.doneTv.getVisibility());

        // a tap reopens the editor on the same text; cancelling a new text adds nothing
        long tap = SystemClock.uptimeMillis();
        // A down and an up at the same spot count as a tap on the text.
        touch(text, MotionEvent.ACTION_DOWN, 5, 5, tap);
        touch(text, MotionEvent.ACTION_UP, 5, 5, tap);
        textDialog = (TextEditDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hi", textDialog.inputView.getText().toString());
        textDialog.inputView.setText("Yo");
        textDialog.findViewById(R.id.done_tv).performClick();
        assertEquals("Yo", text.getText().toString());
        // Cancelling a fresh text dialog adds nothing, so only the one text remains.
        activity.findViewById(R.id.add_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        assertEquals(1, mask.textViews.size());

        activity.findViewById(R.id.add_emoji).performClick();
        EmojiDialog emojiDialog = (EmojiDialog) ShadowDialog.getLatestDialog();
        // The first emoji cell adds a second, locked text view and closes the dialog.
        cell(emojiDialog.emojiList, 0).performClick();
        assertEquals("\u2764", mask.textViews.get(1).getText().toString());
        assertTrue(mask.textViews.get(1).getTextInfo().locked);
        assertTrue(!emojiDialog.isShowing());

        // dragged over the delete button: it shakes, and the text is gone on release
        shadowOf(getMainLooper()).idle();
        int[] at = new int[2];
        text.getLocationOnScreen(at);
        // deleteRect is in screen coordinates, so taking off the text's screen position and half
        // its size gives the move that puts the text's centre on the delete button's centre.
        float dx = text.deleteRect.centerX() - at[0] - text.getWidth() / 2f;
        float dy = text.deleteRect.centerY() - at[1] - text.getHeight() / 2f;
        long down = SystemClock.uptimeMillis() - 1000;
        touch(text, MotionEvent.ACTION_DOWN, 0, 0, down);
        touch(text, MotionEvent.ACTION_MOVE, dx, dy, down);
        // While the text is over it, the delete button shows with an animation running. On release
        // the text is detached and dropped from textViews, leaving only the emoji.
        assertEquals(View.VISIBLE, mask.deleteTextBtn.getVisibility());
        assertNotNull(mask.deleteTextBtn.getAnimation());
        touch(text, MotionEvent.ACTION_UP, dx, dy, down);
        assertEquals(1, mask.textViews.size());
        assertNull(text.getParent());
    }

    @Test
    public void pickCutDecorateAndReturnThe512StickerToTheCaller() {
        CreateStickerActivity activity = open(true);
        CutePicFragment cut = pickNewest(activity);
        cut.circleTv.performClick();
        CuteImageView view = cut.cuteImageView;
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // A circle cut around the centre, then one emoji, then done.
        drag(view, x - 60, y - 60, x + 60, y + 60);
        activity.findViewById(R.id.add_emoji).performClick();
        cell(((EmojiDialog) ShadowDialog.getLatestDialog()).emojiList, 0).performClick();
        shadowOf(getMainLooper()).idle();
        // Done finishes with RESULT_OK and the encoded sticker under sticker_bitmap, which decodes
        // to 512 x 512.
        activity.findViewById(R.id.done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        byte[] bytes = shadowOf(activity).getResultIntent().getByteArrayExtra("sticker_bitmap");
        Bitmap sticker = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        // outside the circle the sticker stays clear, as the clear background starts picked
        assertEquals(0, Color.alpha(sticker.getPixel(3, 3)));
        // (256, 100) lies inside the circle, so it is opaque.
        assertEquals(255, Color.alpha(sticker.getPixel(256, 100)));
    }
}
