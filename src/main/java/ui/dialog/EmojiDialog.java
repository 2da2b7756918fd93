/*
 * Shows a dialog holding a seven-column grid of emoji strings, and passes the caller's pick
 * listener to the grid's adapter. The close label and the background view both dismiss the dialog,
 * and clicks on any other view do nothing. The caller must assign pickListener before the dialog
 * is first shown, because onCreate copies it into the adapter only once. The emoji list is fixed
 * in code and is handed to the adapter as a plain array on each creation.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.module.edit.MaskPicFragment;
import com.elrerel.illusion.himoji.main.module.edit.view.EmojiAdapter;

import app.bridge.TaggedHolder;

public final class EmojiDialog extends Dialog implements View.OnClickListener
{
    public View backgroundView;
    public RecyclerView emojiList;
    public MaskPicFragment fragment;
    /**
     * Read only in onCreate; assigning it after the dialog has been created never reaches the
     * adapter that is already attached.
     */
    public TaggedHolder pickListener;

    @Override
    public final void onClick(final View view) {
        // Only the two ids registered in onCreate send clicks here, so the default branch is a
        // no-op for any other view.
        switch (view.getId()) {
            default: {
                break;
            }
            case R.id.close_tv: {
                this.dismiss();
                break;
            }
            case R.id.back_ground_vw: {
                this.dismiss();
                break;
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // The lookups below search the dialog's content view by id, and each click listener is
        // registered on the found view right away.
        super.onCreate(bundle);
        (this.backgroundView = this.findViewById(R.id.back_ground_vw)).setOnClickListener(this);
        this.findViewById(R.id.close_tv).setOnClickListener(this);
        this.emojiList = (RecyclerView)this.findViewById(R.id.emoji_rv);
        // Seven emoji per grid row.
        this.emojiList.setLayoutManager(new GridLayoutManager(this.getContext(), 7));
        final EmojiAdapter emojiAdapter = new EmojiAdapter();
        // The adapter receives this value as it is at creation time, so a null pickListener stays
        // null in the adapter.
        emojiAdapter.emojiListener = this.pickListener;
        // Assigned directly to the adapter's field. Adding, removing or reordering entries here
        // changes exactly what the grid holds and the order in which it holds it.
        emojiAdapter.emojis = new String[] { "\u2764", "\ud83d\ude0d", "\ud83d\ude18", "\ud83d\udc95", "\ud83d\ude3b",
                "\ud83d\udc91", "\ud83d\udc8f", "\ud83e\udde1", "\ud83d\udc9b", "\ud83d\udc9a", "\ud83d\udc99",
                "\ud83d\udc9c", "\ud83d\udda4", "\ud83d\udc94", "\u2763", "\ud83d\udc9e", "\ud83d\udc93",
                "\ud83d\udc97", "\ud83d\udc96", "\ud83d\udc98", "\ud83d\udc9d", "\ud83d\udc9f", "\u2665",
                "\ud83d\udc8c", "\ud83d\udc8b", "\ud83d\udc69\u200d\u2764\ufe0f\u200d\ud83d\udc8b\u200d\ud83d\udc69",
                "\ud83d\udc68\u200d\u2764\ufe0f\u200d\ud83d\udc8b\u200d\ud83d\udc68",
                "\ud83d\udc69\u200d\u2764\ufe0f\u200d\ud83d\udc68", "\ud83d\udc69\u200d\u2764\ufe0f\u200d\ud83d\udc69",
                "\ud83d\udc68\u200d\u2764\ufe0f\u200d\ud83d\udc68",
                "\ud83d\udc69\u200d\u2764\ufe0f\u200d\ud83d\udc8b\u200d\ud83d\udc68", "\ud83d\udc6c", "\ud83d\udc6d",
                "\ud83d\udc6b", "\ud83e\udd70", "\ud83d\ude1a", "\ud83d\ude19", "\ud83d\udc44", "\ud83c\udf39",
                "\ud83d\ude3d", "\u2763\ufe0f", "\u2764\ufe0f", "\ud83c\udf8a", "\ud83c\udf89", "\ud83c\udf81",
                "\ud83c\udf88", "\ud83d\udc6f\u200d\u2642\ufe0f", "\ud83d\udc6f", "\ud83d\udc6f\u200d\u2640\ufe0f",
                "\ud83d\udc83", "\ud83d\udd7a", "\ud83d\udd25", "\u2b50\ufe0f", "\u2728", "\ud83d\udcab",
                "\ud83c\udf87", "\ud83c\udf86", "\ud83c\udf7b", "\ud83e\udd42", "\ud83c\udf7e", "\ud83c\udf82",
                "\ud83c\udf70", "\ud83d\ude00", "\ud83d\ude03", "\ud83d\ude04", "\ud83d\ude01", "\ud83d\ude06",
                "\ud83d\ude05", "\ud83d\ude02", "\ud83e\udd23", "\ud83d\ude42", "\ud83d\ude1b", "\ud83d\ude1d",
                "\ud83d\ude1c", "\ud83e\udd2a", "\ud83e\udd17", "\ud83d\ude3a", "\ud83d\ude38", "\ud83d\ude39",
                "\u263a", "\ud83d\ude0c", "\ud83d\ude09", "\ud83e\udd17", "\ud83d\ude0a", "\u2639", "\ud83d\ude23",
                "\ud83d\ude16", "\ud83d\ude2b", "\ud83d\ude29", "\ud83d\ude22", "\ud83d\ude2d", "\ud83d\ude1e",
                "\ud83d\ude14", "\ud83d\ude1f", "\ud83d\ude15", "\ud83d\ude24", "\ud83d\ude20", "\ud83d\ude25",
                "\ud83d\ude30", "\ud83d\ude28", "\ud83d\ude3f", "\ud83d\ude3e", "\ud83d\ude13",
                "\ud83d\ude4d\u200d\u2642", "\ud83d\ude4d\u200d\u2640", "\ud83d\udc94", "\ud83d\ude41", "\ud83e\udd7a",
                "\ud83e\udd15", "\u2614\ufe0f", "\u26c8", "\ud83c\udf29", "\ud83c\udf27", "\ud83d\ude2f",
                "\ud83d\ude26", "\ud83d\ude27", "\ud83d\ude2e", "\ud83d\ude32", "\ud83d\ude40", "\ud83d\ude31",
                "\ud83e\udd2f", "\ud83d\ude33", "\u2757", "\u2755", "\ud83e\udd2c", "\ud83d\ude21", "\ud83d\ude20",
                "\ud83d\ude44", "\ud83d\udc7f", "\ud83d\ude3e", "\ud83d\ude24", "\ud83d\udca2", "\ud83d\udc7a",
                "\ud83d\uddef\ufe0f", "\ud83d\ude12", "\ud83e\udd75", "\ud83d\udc4b" };
        // The adapter is attached after its listener and data are set, so the first layout pass
        // already sees both.
        this.emojiList.setAdapter(emojiAdapter);
    }

    /**
     * The int is passed to Dialog as its theme resource.
     */
    public EmojiDialog(final Context context, final int n) {
        super(context, n);
    }
}
