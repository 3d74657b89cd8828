package com.jf.integration.listener;

import com.jf.hcontrol.universal.common.callback.CommonCallback;

/**
 * The app's name for CommonCallback: dialogs answer their caller through it.
 */
public interface CallbackListener<T> extends CommonCallback<T> {
}
