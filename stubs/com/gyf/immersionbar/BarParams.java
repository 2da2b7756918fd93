// Stand-in for com.gyf.immersionbar.BarParams (library not served): the fields the app sets.
package com.gyf.immersionbar;

import android.view.View;

public class BarParams {
    /** Status bar colour. */
    public int a;
    /** Dark status bar icons. */
    public boolean c;
    /** Placeholder view under the status bar. */
    public View e;
}
