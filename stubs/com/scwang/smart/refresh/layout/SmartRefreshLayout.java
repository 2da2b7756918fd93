// Stand-in for com.scwang.smart.refresh.layout.SmartRefreshLayout (the served kernel lacks the members the app
// calls): its first child from the layout file is the content; pulling down at the top refreshes, reaching the end
// (scrolling or pulling up at the bottom) loads more, each through its listener until the app finishes it.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import paging.LoadMoreListener;
import refresh.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /** Whether a pull down refreshes. */
    public boolean B = true;
    /** The load-more listener; none means no load-more. */
    public LoadMoreListener W;
    /** When the current or last refresh began (ms since the epoch), 0 before any. */
    public long z0;

    private OnRefreshListener refreshListener;
    private int state = IDLE;
    private boolean noMoreData;
    private final TextView header;
    private final TextView footer;
    private View content;
    private final int touchSlop;
    /** How far (halved, as the drag shows it) a pull must go to refresh or load. */
    private final float pullThreshold;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = 60 * context.getResources().getDisplayMetrics().density;
        header = statusText(context);
        footer = statusText(context);
    }

    private static TextView statusText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setVisibility(GONE);
        return text;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            autoLoadMore();
                        }
                    }
                });
            }
        }
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Sets the refresh listener. */
    public void t(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Sets the load-more listener. */
    public void t(LoadMoreListener listener) {
        W = listener;
    }

    /** Starts a refresh as a pull does; false when refresh is off or something is already running. */
    public boolean autoRefresh() {
        // Having no refresh listener also gives false here, while the library starts the refresh
        // without one.
        if (!B || refreshListener == null || state != IDLE) {
            return false;
        }
        state = REFRESHING;
        z0 = System.currentTimeMillis();
        header.setText("Refreshing…");
        header.setVisibility(VISIBLE);
        // The listener runs at once, inside this call. The library first animates the header open
        // and calls it afterwards.
        refreshListener.onRefresh();
        return true;
    }

    /** Starts a load-more as reaching the end does; false when none is set, no more data, or busy. */
    public boolean autoLoadMore() {
        if (W == null || noMoreData || state != IDLE) {
            return false;
        }
        state = LOADING;
        updateFooter();
        W.loadMore();
        return true;
    }

    /**
     * Finishes the refresh after a delay: the high 16 bits of {@code delayed} and its low 16 bits are both
     * milliseconds to wait. A non-null {@code noMoreData} then sets or clears the no-more-data state.
     */
    public void k(int delayed, boolean success, final Boolean noMoreData) {
        int delay = (delayed >>> 16) + (delayed & 0xFFFF);
        postDelayed(() -> {
            if (state != REFRESHING) {
                return;
            }
            state = IDLE;
            header.setVisibility(GONE);
            if (noMoreData != null) {
                s(noMoreData);
            } else {
                updateFooter();
            }
        }, delay);
    }

    /** Finishes the load-more. */
    public void h(boolean success) {
        if (state == LOADING) {
            state = IDLE;
        }
        updateFooter();
    }

    /** Finishes the load-more: there is no more data to load. */
    public void j() {
        l();
    }

    /** Finishes the load-more: there is no more data to load. */
    public void l() {
        noMoreData = true;
        h(true);
    }

    /** Sets or clears the no-more-data state; while it is set, the end of the list loads nothing. */
    public void s(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooter();
    }

    private void updateFooter() {
        if (state == LOADING) {
            footer.setText("Loading…");
            footer.setVisibility(VISIBLE);
        } else if (noMoreData) {
            footer.setText("No more data");
            footer.setVisibility(VISIBLE);
        } else {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE && content != null) {
            float dy = event.getY() - downY;
            dragging = (dy > touchSlop && B && refreshListener != null && !content.canScrollVertically(-1))
                    || (dy < -touchSlop && W != null && !noMoreData && !content.canScrollVertically(1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pulled = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE && pulled > 0 && B && refreshListener != null) {
                    header.setText(pulled >= pullThreshold ? "Release to refresh" : "Pull to refresh");
                    header.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean released = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (!(released && pulled >= pullThreshold && autoRefresh()) && state != REFRESHING) {
                    header.setVisibility(GONE);
                }
                if (released && -pulled >= pullThreshold) {
                    autoLoadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
