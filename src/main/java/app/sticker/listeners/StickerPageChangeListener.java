/*
 * Starts the first load of a sticker page when the pager selects it. A StickerFragment page not
 * yet marked loaded shows loading at once if its view is ready. If the view is not ready, the
 * listener sets loadingPending for the page to act on later.
 */
package app.sticker.listeners;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elrerel.illusion.himoji.main.module.sticker.StickerFragment;
import com.elrerel.illusion.himoji.main.module.sticker.StickerViewFragment;

public final class StickerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final StickerViewFragment fragment;

    public StickerPageChangeListener(StickerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {

        Fragment frag = fragment.pagerAdapter.getItem(position);
        if (frag != null && frag instanceof StickerFragment) {

            StickerFragment page = (StickerFragment) frag;
            if (page.isDataLoaded == false) {

                if (page.isViewReady) {
                    page.showLoading();
                } else {

                    page.loadingPending = true;
                }
                // Set in both branches, so later selections of the same page skip this block.
                page.isDataLoaded = true;
            }

        }

    }
}
