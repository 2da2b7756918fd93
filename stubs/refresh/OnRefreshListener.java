// Stand-in for the pull-to-refresh library's refresh listener (com.scwang.smart.refresh.layout, not served with the
// members the app calls): what SmartRefreshLayout.t(...) calls on a pull to refresh.
package refresh;

public interface OnRefreshListener {
    /** Reload from the first page, then finish the refresh on the layout. */
    void onRefresh();
}
