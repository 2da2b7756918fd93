// Stand-in for the tab-indicator library's navigator adapter (net.lucode.hackware.magicindicator CommonNavigator's
// adapter, not served; the build names it app.widget.BaseRecyclerAdapter): gives the titles and the indicator and
// tells the navigator when they change.
package app.widget;

import android.content.Context;
import android.database.DataSetObservable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class BaseRecyclerAdapter {
    /** notifyChanged() on it makes the navigator rebuild its titles. */
    public final DataSetObservable a = new DataSetObservable();
    /** The same observable under the other name callers use. */
    public final DataSetObservable mDataSetObservable = a;

    public abstract int getCount();

    public abstract SimplePagerTitleView getTitleView(Context context, int index);

    public abstract LinePagerIndicator getIndicator(Context context);
}
