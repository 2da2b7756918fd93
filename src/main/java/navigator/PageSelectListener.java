package navigator;

/**
 * The navigator a MagicIndicator shows: it follows the pager's scroll and selection.
 */
public interface PageSelectListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
