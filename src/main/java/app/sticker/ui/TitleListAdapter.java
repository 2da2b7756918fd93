/*
 * Supplies a pager indicator with one title view per TitleInfo in titles and a single line
 * indicator in the main text colour. Each title view gets a TitleClickListener that reads listener
 * and titles back from this adapter at tap time. The list starts empty, so getCount returns 0
 * until entries are added to it.
 */
package app.sticker.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.bean.TitleInfo;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public final class TitleListAdapter extends CommonNavigatorAdapter {
    /**
     * Typed Object, but the constructor only accepts a TitleSelectionCallback, which is the type
     * TitleClickListener casts it back to.
     */
    public final Object listener;
    /**
     * Raw list whose entries are cast to TitleInfo when read, so any other element fails in
     * getTitleView or on tap.
     */
    public final ArrayList titles;
    public final FragmentActivity activity;

    public TitleListAdapter(FragmentActivity activity, TitleSelectionCallback listener) {
        this.titles = new ArrayList();
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /** A title tap goes to the listener with the title's position. */
    @Override
    public SimplePagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(((TitleInfo) titles.get(index)).getTitle());
        // Unselected titles are black, and the selected title shares the indicator line's colour.
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.colorBlack));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_main_text));
        titleView.setOnClickListener(new TitleClickListener(this, index));
        return titleView;
    }

    @Override
    public LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColor(ContextCompat.getColor(context, R.color.color_main_text));
        return indicator;
    }
}
