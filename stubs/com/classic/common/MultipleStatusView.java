// Stand-in for com.classic.common.MultipleStatusView (library not served): a layout whose children from the layout
// file are its content; it can show instead a plain status view (a message and a retry control) that it builds in
// code. One with no children in the layout file is a bare status overlay and starts on its error view.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import statusview.StatusViewIds;

public class MultipleStatusView extends RelativeLayout {
    /** Layout params for an added status view: it fills the whole view. */
    public static final RelativeLayout.LayoutParams i =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private static final int STATUS_CONTENT = 0;
    private static final int STATUS_ERROR = 3;
    /** Layout ids that only {@link #f} knows: it builds these status views in code. */
    private static final int EMPTY_LAYOUT = View.generateViewId();
    private static final int ERROR_LAYOUT = View.generateViewId();
    private static final int ERROR_RETRY_VIEW = View.generateViewId();

    /** The empty view, made on first use. */
    public View a;
    private View errorView;
    /** Layout of the empty view. */
    public int c = EMPTY_LAYOUT;
    /** The status shown: 0 content, 2 empty, 3 error. */
    public int e = STATUS_CONTENT;
    /** Inflates the status views' layouts, any other layout as usual. */
    public final LayoutInflater f;
    /** Retry listener of the status views. */
    public View.OnClickListener g;
    /** Ids of the status views added; every other child is content. */
    public final ArrayList<Integer> h = new ArrayList<>();

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        f = new StatusInflater(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            showError();
        } else {
            showContent();
        }
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        g = listener;
        if (a != null && a.findViewById(StatusViewIds.empty_retry_view) != null) {
            a.findViewById(StatusViewIds.empty_retry_view).setOnClickListener(listener);
        }
        if (errorView != null) {
            errorView.findViewById(ERROR_RETRY_VIEW).setOnClickListener(listener);
        }
    }

    private void showContent() {
        e = STATUS_CONTENT;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.setVisibility(h.contains(child.getId()) ? GONE : VISIBLE);
        }
    }

    private void showError() {
        e = STATUS_ERROR;
        if (errorView == null) {
            errorView = f.inflate(ERROR_LAYOUT, null);
            errorView.findViewById(ERROR_RETRY_VIEW).setOnClickListener(g);
            h.add(errorView.getId());
            addView(errorView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.setVisibility(child.getId() == errorView.getId() ? VISIBLE : GONE);
        }
    }

    /** A centred message over a retry control. */
    private View buildStatusView(Context context, String message, int retryId) {
        LinearLayout statusView = new LinearLayout(context);
        statusView.setId(View.generateViewId());
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        statusView.addView(messageView);
        TextView retryView = new TextView(context);
        retryView.setId(retryId);
        retryView.setText("Retry");
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        retryView.setPadding(padding, padding, padding, padding);
        statusView.addView(retryView);
        return statusView;
    }

    private final class StatusInflater extends LayoutInflater {
        StatusInflater(Context context) {
            super(context);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return LayoutInflater.from(newContext);
        }

        @Override
        public View inflate(int resource, ViewGroup root) {
            if (resource == EMPTY_LAYOUT) {
                return buildStatusView(getContext(), "Nothing here yet", StatusViewIds.empty_retry_view);
            }
            if (resource == ERROR_LAYOUT) {
                return buildStatusView(getContext(), "Something went wrong", ERROR_RETRY_VIEW);
            }
            return LayoutInflater.from(getContext()).inflate(resource, root);
        }
    }
}
