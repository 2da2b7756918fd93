// Stand-in for the tab-indicator library's navigator adapter (net.lucode.hackware.magicindicator, not served): gives
// the titles and the indicator and tells the navigator when they change.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class CommonNavigatorAdapter {
    /** notifyChanged() on it makes the navigator rebuild its titles. */
    public final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract SimplePagerTitleView getTitleView(Context context, int index);

    public abstract LinePagerIndicator getIndicator(Context context);
}
