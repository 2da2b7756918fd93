// Stand-in for the tab-indicator library's MagicIndicator (net.lucode.hackware.magicindicator, not served): shows
// its navigator and hands it the pager's moves.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import navigator.PageSelectListener;

public class MagicIndicator extends FrameLayout {
    public PageSelectListener mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The navigator is a view that fills the indicator. */
    public void setNavigator(PageSelectListener navigator) {
        // Re-adds even the same navigator; the library returns early then.
        removeAllViews();
        mNavigator = navigator;
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }
}
