// Stand-in for the tab-indicator library's pager binding (net.lucode.hackware.magicindicator ViewPagerHelper, not
// served; the build names it indicator.IndicatorPageListener): hands a ViewPager's moves to a MagicIndicator.
package indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final MagicIndicator magicIndicator;

    public IndicatorPageListener(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        magicIndicator.onPageSelected(position);
    }

    /**
     * Drops the scroll state; the library's binding passes it on.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
