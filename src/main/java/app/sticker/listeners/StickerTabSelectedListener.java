/*
 * Reacts to sub-tag tabs in a sticker fragment. Selecting a tab makes its sub tag the only
 * selected tag in the fragment's TitleInfo and colours its label with the main text colour. It
 * then clears the adapter's ads and shows loading. Unselecting a tab resets its label to black.
 */
package app.sticker.listeners;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.TitleInfo;
import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;

import java.util.ArrayList;

public final class StickerTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final StickerFragment fragment;

    public StickerTabSelectedListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

        tab.isSelected();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        int tabPosition = tab.getPosition();


        TitleInfo titleInfo = fragment.titleInfo;
        if (titleInfo != null) {
            // The tab position indexes getSubTags, so the tabs must follow the sub tag order. A
            // null sub tag list throws here.
            String selectedTag = titleInfo.getSubTags().get(tabPosition);

            ArrayList<String> selectedList = new ArrayList<>();
            selectedList.add(selectedTag);
            // A one-element list means StickerLoader keys paging on this tag and filters by it
            // alone.
            fragment.titleInfo.setSelectedTags(selectedList);
            // Each tab must have a custom view containing tag_tv; otherwise this call fails.
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tag_tv);

            tvTitle.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_main_text));
        }
        // Runs even when titleInfo is null.
        fragment.stickerAdapter.clearAds();
        fragment.showLoading();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

        TextView tvTitle = tab.getCustomView().findViewById(R.id.tag_tv);
        tvTitle.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorBlack));

    }
}
