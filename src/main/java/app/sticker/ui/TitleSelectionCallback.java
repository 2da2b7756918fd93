/*
 * Callback that receives the position and TitleInfo of a tapped pager title.
 */
package app.sticker.ui;

import com.elrerel.illusion.himoji.main.bean.TitleInfo;

public interface TitleSelectionCallback {
    void onTitleSelected(int position, TitleInfo title);
}
