/*
 * A full-screen dialog for typing overlay text and choosing its color and font from two horizontal
 * lists. A caller can set selectedStyle before the dialog is created; then onCreate preselects
 * that style's color and font and prefills its text. Otherwise onCreate selects the fourth color
 * with the default font. The input field shows the chosen color and font in bold. Done writes the
 * typed text into selectedStyle and passes the style to the host, cast to MaskPicFragment. The two
 * listener fields are built around this dialog and installed on the color and font adapters.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.module.edit.MaskPicFragment;
import com.elrerel.illusion.himoji.main.module.edit.view.ColorAdapter;
import com.elrerel.illusion.himoji.main.module.edit.view.FontAdapter;

import java.util.ArrayList;

import editmodel.ColorItem;
import editmodel.FontItem;
import editmodel.TextInfo;
import notifications.TaskDispatcher;

public final class TextEditDialog extends Dialog implements View.OnClickListener
{

    /**
     * Must be a MaskPicFragment when non-null, since Done casts it; with a null host, Done only
     * dismisses.
     */
    public final TextEditCallback host;
    /**
     * Read in onCreate, so it must be set before the dialog is first shown; once onCreate has
     * finished, it is never null.
     */
    public TextInfo selectedStyle = null;
    public TextView cancelView;
    public TextView doneView;
    public EditText inputView;
    public ColorAdapter colorAdapter;
    public RecyclerView colorList;
    public FontAdapter fontAdapter;
    public RecyclerView fontList;
    public TextEditDialog(final FragmentActivity activity, final TextEditCallback dialogHost) {
        super(activity, R.style.TextDialog);
        setContentView(R.layout.dialog_text_edit_layout);
        host = dialogHost;
        final Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT, so the window fills both the screen's width and its height.
            window.setLayout(-1, -1);
        }
    }

    @Override
    public final void onClick(final View view) {
        int id;
        id = view.getId();
        switch (id) {
            default:
                break;
            case R.id.cancel_tv:
                this.dismiss();
                break;
            case R.id.done_tv:
                if(host != null) {
                    // selectedStyle is non-null here, because onCreate registers this listener
                    // and, before returning, fills in a style whenever none was given.
                    selectedStyle.text = inputView.getText().toString();
                    ((MaskPicFragment)host).showTextOverlay(selectedStyle);
                }
                this.dismiss();
                break;
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        cancelView = (TextView)findViewById(R.id.cancel_tv);
        doneView = (TextView)findViewById(R.id.done_tv);
        inputView = (EditText)findViewById(R.id.text_input_et);
        cancelView.setOnClickListener(this);
        doneView.setOnClickListener(this);
        inputView.setFocusable(true);
        inputView.requestFocus();
        colorList = (RecyclerView)findViewById(R.id.color_pick_rv);
        // Orientation 0 is horizontal, and the list is not reversed.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
        colorList.setLayoutManager(layoutManager);
        colorAdapter = new ColorAdapter();
        colorList.setAdapter(this.colorAdapter);
        final ArrayList<ColorItem> list = new ArrayList<>();
        final int[] array = {R.color.pick_color_0, R.color.pick_color_1, R.color.pick_color_2, R.color.pick_color_3,
                R.color.pick_color_4, R.color.pick_color_5, R.color.pick_color_6, R.color.pick_color_7,
                R.color.pick_color_8, R.color.pick_color_9, R.color.pick_color_10, R.color.pick_color_11,
                R.color.pick_color_12, R.color.pick_color_13, R.color.pick_color_14};
        // An item is marked only when its resource id equals the style's colorRes, so a style
        // color outside these fifteen leaves no item selected.
        for (int i = 0; i < 15; i++) {
            final int color = array[i];
            final TextInfo style = this.selectedStyle;
            final boolean b = style != null && color == style.colorRes;
            list.add(new ColorItem(b, color));
        }
        ColorItem colorItem = null;
        // Without a given style the fourth color is preselected
        if (this.selectedStyle == null) {
            colorItem = list.get(3);
            colorItem.selected = true;
        }
        // The adapter's own list is refilled in place and redrawn, not replaced by a new list.
        final ArrayList<ColorItem> colors = this.colorAdapter.colors;
        colors.clear();
        colors.addAll(list);
        this.colorAdapter.notifyDataSetChanged();
        this.colorAdapter.colorListener = this.colorListener;
        this.fontList = (RecyclerView)this.findViewById(R.id.font_pick_rv);
        final Context context = this.getContext();
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, 0, false);
        this.fontList.setLayoutManager(layoutManager2);
        this.fontAdapter = new FontAdapter();
        this.fontList.setAdapter(this.fontAdapter);
        final ArrayList<FontItem> list2 = new ArrayList<FontItem>();
        final String[] array3 = {"Normal", "LovingYou", "Rainbow", "BlueKiss", "NightRose", "Morning", "DearHeart", "AllOfYou", "ComeForYou", "Goodbye", "Secluded", "River"};
        // File names pair with the display names by index; the first entry has no file and uses
        // the default typeface.
        final String[] array4 = {null, "About loving you.ttf", "Wishing rainbow.ttf", "Deep Blue Kiss.ttf", "Black night rose.ttf", "Early morning.ttf", "Dear heart.ttf", "All of you.ttf", "Come for you.ttf", "Say Goodbye.ttf", "Secluded garden.ttf", "River full of thoughts.ttf"};
        for (int i = 0; i < 12; i++) {
            final String s = array3[i];
            final String s2 = array4[i];
            final FontItem fontItem = new FontItem();
            fontItem.name = s;
            fontItem.fontFile = s2;
            final TextInfo selectedStyle = this.selectedStyle;
            // The null check means the default font is never marked. For example, a style whose
            // fontFile is Dear heart.ttf marks only index 6, DearHeart.
            final boolean c = selectedStyle != null && s2 != null && s2.equals(selectedStyle.fontFile);
            fontItem.selected = c;
            list2.add(fontItem);
        }
        final ArrayList<FontItem> fonts = this.fontAdapter.fonts;
        fonts.clear();
        fonts.addAll(list2);
        this.fontAdapter.notifyDataSetChanged();
        this.fontAdapter.fontHost = this.fontListener;
        if (this.selectedStyle == null) {
            // colorItem is non-null here, because the same null test above already picked the
            // fourth color; the new style copies that color's resource id.
            this.selectedStyle = new TextInfo();
            this.selectedStyle.colorRes = colorItem.colorResId;
            this.selectedStyle.fontFile = null;
        }
        this.inputView.setTextColor(this.getContext().getColor(this.selectedStyle.colorRes));
        if (!TextUtils.isEmpty(this.selectedStyle.fontFile)) {
            // Fonts load from the fonts folder in assets; style 1 is Typeface.BOLD, so both
            // branches display bold text.
            this.inputView.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/" + this.selectedStyle.fontFile), 1);
        }
        else {
            this.inputView.setTypeface(null, 1);
        }
        if (!TextUtils.isEmpty(this.selectedStyle.text)) {
            this.inputView.setText(this.selectedStyle.text);
            // Prefilled text places the cursor after its last character.
            this.inputView.setSelection(this.selectedStyle.text.length());
        }
    }

    /**
     * Instance initializers run after Dialog's constructor and before the rest of this class's
     * constructor, so both listeners exist before onCreate installs them on the adapters.
     */
    public final TaskDispatcher colorListener = new TaskDispatcher(this, 8);
    public final StickerDataStore fontListener = new StickerDataStore(this, 9);

}
