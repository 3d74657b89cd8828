/*
 * Shows a text message in a dialog whose buttons both go through answer. answer closes the dialog
 * and then reports a status with no data to the listener.
 */
package com.jf.integration.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jf.integration.R;
import com.jf.integration.listener.CallbackListener;
import com.jf.integration.vo.OperateStatus;

/**
 * A message with OK (status 0) and Cancel (status 1), or OK alone; either closes it.
 */
public class ConfigMessageControllerDialog extends BaseDialog {

    public ConfigMessageControllerDialog(Context context, String message, CallbackListener<OperateStatus> listener) {
        this(context, message, false, listener);
    }

    public ConfigMessageControllerDialog(Context context, String message, boolean singleButton, CallbackListener<OperateStatus> listener) {
        super(context, R.layout.config_message_controller_dialog);
        this.<TextView>findViewById(R.id.message).setText(message);
        View cancel = findViewById(R.id.cancel);
        // With singleButton set, Cancel is GONE and only OK can answer. Back closes the dialog
        // without calling the listener, since no cancel listener is set.
        cancel.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> answer(listener, 1));
        findViewById(R.id.ok).setOnClickListener(v -> answer(listener, 0));
    }

    private void answer(CallbackListener<OperateStatus> listener, int status) {
        // Dismissing before the callback leaves the dialog closed even if the callback throws.
        dismiss();
        listener.callback(new OperateStatus(status, null));
    }
}
