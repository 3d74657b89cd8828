package com.jf.integration.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-screen window does not shrink when the keyboard shows, so the view would stay under it: this sets
 * the view's height to what the keyboard leaves visible, and back to full height when it hides.
 */
public class AndroidBug5497Workaround {

    private final View view;
    private int previousHeight;

    public static void assistActivity(Activity activity, int viewId) {
        new AndroidBug5497Workaround(activity.findViewById(viewId));
    }

    private AndroidBug5497Workaround(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.bottom;
        if (visibleHeight == previousHeight) {
            return;
        }
        previousHeight = visibleHeight;
        int fullHeight = view.getRootView().getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // a keyboard takes more than a quarter of the screen
        params.height = fullHeight - visibleHeight > fullHeight / 4 ? visibleHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        view.requestLayout();
    }
}
