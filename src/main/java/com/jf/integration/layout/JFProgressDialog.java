/*
 * Builds and shows a progress dialog in one call. show inflates the layout through the constructor
 * and sets the message, whether the bar is indeterminate and whether Back can cancel it. It then
 * shows the dialog and returns it so the caller can dismiss it later.
 */
package com.jf.integration.layout;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jf.integration.R;

/**
 * A spinner with a message (alert_dialog_progress).
 */
public class JFProgressDialog extends BaseDialog {

    public JFProgressDialog(Context context) {
        super(context, R.layout.alert_dialog_progress);
    }

    public static JFProgressDialog show(Context context, String message, boolean indeterminate, boolean cancelable) {
        JFProgressDialog dialog = new JFProgressDialog(context);
        TextView messageView = dialog.findViewById(R.id.message);
        messageView.setText(message);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        progressBar.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
