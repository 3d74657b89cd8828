/*
 * Shows toasts whose view is inflated from toast_layout instead of the platform's default text
 * toast.
 */
package com.jf.integration.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.jf.integration.R;

public class AppUtils {

    /**
     * A short toast in the app's own look (toast_layout).
     */
    public static void showToast(Context context, String message) {
        // The layout's root must be a TextView or the cast fails. The parent is null because the
        // Toast holds the view.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        view.setText(message);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
