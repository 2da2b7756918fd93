// Stand-in for the tab-indicator library's navigator interface (net.lucode.hackware.magicindicator, not served;
// the build names it navigator.PageSelectListener): what a MagicIndicator hands the pager's moves on to.
package navigator;

public interface PageSelectListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
