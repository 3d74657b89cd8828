/*
 * Builds the add-device dialog from a layout holding name, IP and port fields, a warning line and
 * Save and Cancel buttons. Save runs check, which validates the fields in a fixed order, compares
 * the IP with every saved device and, on success, copies the values into projectInfo. save then
 * gives the device a fresh random id and answers the listener. The protected constructor lets a
 * subclass reuse the checks with its own layout and an existing device.
 */
package com.jf.integration.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.jf.integration.R;
import com.jf.integration.listener.CallbackListener;
import com.jf.integration.util.DataBaseUtil;
import com.jf.integration.util.FormatUtil;
import com.jf.integration.vo.OperateStatus;
import com.jf.integration.vo.ProjectInfo;
import com.jf.integration.view.WrapContent;

import java.util.UUID;

/**
 * Adds a device by hand: OK answers status 0 with the new device as JSON once its name, IP and port pass
 * the checks; the caller saves it and closes the dialog.
 */
public class ConfigControllerDialog extends BaseDialog {

    protected final CallbackListener<OperateStatus> listener;
    protected final ProjectInfo projectInfo;
    protected final WrapContent nameView;
    protected final WrapContent ipView;
    protected final WrapContent portView;
    private final TextView warningView;

    public ConfigControllerDialog(Context context, CallbackListener<OperateStatus> listener) {
        this(context, R.layout.config_controller_dialog, new ProjectInfo(), listener);
    }

    /**
     * The layout must hold views with the ids looked up below, or findViewById returns null.
     */
    protected ConfigControllerDialog(Context context, int layoutId, ProjectInfo projectInfo, CallbackListener<OperateStatus> listener) {
        super(context, layoutId);
        this.listener = listener;
        this.projectInfo = projectInfo;
        nameView = findViewById(R.id.device_name);
        ipView = findViewById(R.id.device_IP);
        portView = findViewById(R.id.device_port);
        warningView = findViewById(R.id.wrap_warning);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    protected void save() {
        if (check()) {
            // The id is set only after check. check compares IPs against saved devices whose id
            // differs from this one's, and a new device's id is still null at that point, so any
            // saved device with the same IP counts.
            projectInfo.setId(UUID.randomUUID().toString());
            listener.callback(new OperateStatus(0, JSON.toJSONString(projectInfo)));
        }
    }

    /**
     * Copies the fields into projectInfo when none is empty or invalid and no other saved device has the
     * IP; otherwise shows why and leaves projectInfo as it was.
     */
    protected boolean check() {
        String name = nameView.getText().trim();
        String ip = ipView.getText().trim();
        String port = portView.getText().trim();
        String message = null;
        // Only the first failing rule is reported: empty name, empty IP, empty port, then IP
        // format, then port range.
        if (name.isEmpty()) {
            message = fieldMessage(R.string.Msg_empty, R.string.Label_name);
        } else if (ip.isEmpty()) {
            message = fieldMessage(R.string.Msg_empty, R.string.Label_ipaddress);
        } else if (port.isEmpty()) {
            message = fieldMessage(R.string.Msg_empty, R.string.Label_port);
        } else if (!RegexUtils.isIP(ip)) {
            message = fieldMessage(R.string.Msg_invalidGeneral, R.string.Label_ipaddress);
        } else if (!port.matches("\\d{1,5}") || Integer.parseInt(port) < 1 || Integer.parseInt(port) > 65535) {
            message = fieldMessage(R.string.Msg_invalidGeneral, R.string.Label_port);
        } else {
            // findAll returns an empty list on a database error, so the duplicate test then finds
            // nothing.
            for (ProjectInfo saved : DataBaseUtil.findAll()) {
                if (ip.equals(saved.getIp()) && !saved.getId().equals(projectInfo.getId())) {
                    message = getContext().getString(R.string.Msg_DeviceExists);
                }
            }
        }
        // On failure the warning stays visible with the latest reason, and nothing in projectInfo
        // is touched.
        if (message != null) {
            warningView.setText(message);
            warningView.setVisibility(View.VISIBLE);
            return false;
        }
        projectInfo.setName(name);
        projectInfo.setIp(ip);
        // The port goes into httpsPort only when the device already has an https port and no http
        // port, so a new blank device always gets an http port.
        if (ProjectInfo.isHttps(projectInfo)) {
            projectInfo.setHttpsPort(port);
        } else {
            projectInfo.setHttpPort(port);
        }
        return true;
    }

    /**
     * Fills the label text into the template's placeholder through FormatUtil.
     */
    private String fieldMessage(int templateId, int labelId) {
        return FormatUtil.format(getContext().getString(templateId), getContext().getString(labelId));
    }
}
