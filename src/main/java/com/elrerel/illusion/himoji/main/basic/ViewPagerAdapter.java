package com.elrerel.illusion.himoji.main.basic;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.elrerel.illusion.himoji.main.module.sticker.widget.StickerViewPagerAdapter;

/**
 * The main screen's pages: the same pager adapter as the sticker page's, under the name the main screen uses.
 */
public class ViewPagerAdapter extends StickerViewPagerAdapter {
    /**
     * Adds nothing, so all paging behaviour comes from StickerViewPagerAdapter.
     */
    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }
}
