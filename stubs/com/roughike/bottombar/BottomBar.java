// Stand-in for the bottom-bar library's BottomBar (com.roughike.bottombar, not served): a row whose direct
// children, as the layout gives them, are the tabs; a tap asks the interceptor, selects the tab, then tells the
// listener its id.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout implements View.OnClickListener {
    private OnTabSelectListener tabSelectListener;
    private TabSelectionInterceptor selectionInterceptor;
    /** Id of the selected tab; the first tab starts selected. */
    private int currentTabId = View.NO_ID;

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        if (getChildCount() > 0) {
            selectTab(getChildAt(0));
        }
    }

    /** Like the library, the listener hears the current tab at once. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
        if (listener != null && currentTabId != View.NO_ID) {
            listener.onTabSelected(currentTabId);
        }
    }

    public void setTabSelectionInterceptor(TabSelectionInterceptor interceptor) {
        selectionInterceptor = interceptor;
    }

    @Override
    public void onClick(View tab) {
        int newTabId = tab.getId();
        if (newTabId == currentTabId) {
            return;
        }
        if (selectionInterceptor != null && selectionInterceptor.shouldInterceptTabSelection(currentTabId, newTabId)) {
            return;
        }
        selectTab(tab);
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(newTabId);
        }
    }

    private void selectTab(View tab) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == tab);
        }
        currentTabId = tab.getId();
    }
}
