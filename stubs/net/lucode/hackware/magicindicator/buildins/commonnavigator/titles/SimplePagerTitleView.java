// Stand-in for the tab-indicator library's SimplePagerTitleView (net.lucode.hackware.magicindicator, not served):
// a title text in one colour when selected and another when not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unlike the library's class, onSelected and onDeselected here take no index and count, and there
 * is no onEnter or onLeave.
 */
public class SimplePagerTitleView extends TextView {
    private int normalColor;
    private int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        if (!isSelected()) {
            setTextColor(normalColor);
        }
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        if (isSelected()) {
            setTextColor(selectedColor);
        }
    }

    public void onSelected() {
        setSelected(true);
        setTextColor(selectedColor);
    }

    public void onDeselected() {
        setSelected(false);
        setTextColor(normalColor);
    }
}
