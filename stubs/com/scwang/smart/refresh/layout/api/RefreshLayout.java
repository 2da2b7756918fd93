// Stand-in for the pull-to-refresh library's layout interface (com.scwang.smart.refresh.layout, not served with the
// members the app calls): the type the app keeps its layout under.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}
