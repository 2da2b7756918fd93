/*
 * Serves pages from a prebuilt fragment list that StickerViewFragment clears, refills and then
 * notifies. getItem returns the stored instance rather than creating a new one.
 */
package com.elrerel.illusion.himoji.main.module.sticker.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class StickerViewPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public StickerViewPagerAdapter(@NonNull FragmentManager fm) {
        // Only the current page is resumed; the other pages stay at most started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
