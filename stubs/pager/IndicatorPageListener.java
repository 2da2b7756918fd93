// Stand-in for the tab-indicator library's pager binding under the second name the build uses
// (pager.IndicatorPageListener): the same listener as indicator.IndicatorPageListener.
package pager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorPageListener extends indicator.IndicatorPageListener {
    public IndicatorPageListener(MagicIndicator magicIndicator) {
        super(magicIndicator);
    }
}
