/*
 * Reuses ConfigControllerDialog's fields and check for a device that already exists. The
 * constructor fills the form from the device and enables the three editable fields. Once check
 * passes, save writes the edited device back under its own id before answering.
 */
package com.jf.integration.layout;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jf.integration.R;
import com.jf.integration.listener.CallbackListener;
import com.jf.integration.util.DataBaseUtil;
import com.jf.integration.vo.OperateStatus;
import com.jf.integration.vo.ProjectInfo;

/**
 * Edits a device's name, IP and port with the same checks as adding one; OK saves it, closes and answers 0.
 */
public class ConfigInfoControllerDialog extends ConfigControllerDialog {

    public ConfigInfoControllerDialog(Context context, ProjectInfo projectInfo, CallbackListener<OperateStatus> listener) {
        super(context, R.layout.config_info_controller_dialog, projectInfo, listener);
        // showInfo also fills the MAC and version fields, which this layout has and which stay
        // read-only.
        ConfigProjectInfoDialog.showInfo(this, projectInfo);
        nameView.setEnable(true);
        ipView.setEnable(true);
        portView.setEnable(true);
    }

    @Override
    protected void save() {
        if (check()) {
            // The id is kept, so saveOrUpdate replaces this device's row. check also skipped this
            // device's own IP for the same reason.
            DataBaseUtil.update(projectInfo);
            dismiss();
            listener.callback(new OperateStatus(0, JSON.toJSONString(projectInfo)));
        }
    }
}
