// Stand-in for the pull-to-refresh library's load-more listener (com.scwang.smart.refresh.layout, not served with
// the members the app calls; the build names it paging.LoadMoreListener).
package paging;

public interface LoadMoreListener {
    /** The list reached its end: load the next page, then finish the load-more on the layout. */
    void loadMore();
}
