package com.jf.integration.layout;

import android.app.Dialog;
import android.content.Context;

import com.jf.integration.R;

/**
 * The app's dialogs: the MyDialog look with a layout of their own.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutId) {
        super(context, R.style.MyDialog);
        setContentView(layoutId);
    }
}
