/*
 * Serves pager pages from the public fragments list: the page count and each page are read
 * straight from it, so callers must fill the list with Fragment objects.
 */
package com.elrerel.illusion.himoji.main.module.pack.view.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CreatePackAdapter extends FragmentStatePagerAdapter {

    public final ArrayList fragments = new ArrayList();

    public CreatePackAdapter(FragmentManager fragmentManager) {
        // Behavior flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen
        // reaches the resumed state.
        super(fragmentManager, 1);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }
}
