package com.mbridge.msdk.video.bt.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's own inflate helper for adapter rows (it sits under this package name in the build it
 * was recovered from): inflates a layout with the parent's context.
 */
public final class e {
    public static View d(ViewGroup parent, int layoutRes, ViewGroup root, boolean attach) {
        // Pass attach false for adapter rows; root then supplies layout params only, and
        // RecyclerView adds the view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attach);
    }
}
