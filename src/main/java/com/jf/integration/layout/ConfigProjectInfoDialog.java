/*
 * Picks one of two layouts by the device's status. Status 2 shows the device's IP, mask and
 * gateway beside the phone's current Wi-Fi values, with a close button. Any other status shows the
 * config_info_controller_dialog form filled by showInfo, with Save hidden and Cancel relabelled to
 * close. The edit dialog shares showInfo.
 */
package com.jf.integration.layout;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jf.integration.R;
import com.jf.integration.application.MyApplication;
import com.jf.integration.vo.ProjectInfo;
import com.jf.integration.view.WrapContent;

/**
 * Shows a device's details; for a device on another subnet (status 2), its addresses beside the phone's.
 */
public class ConfigProjectInfoDialog extends BaseDialog {

    public ConfigProjectInfoDialog(Context context, ProjectInfo projectInfo) {
        // The layout has to be chosen in the super call, before any view lookup, so the status
        // test appears twice.
        super(context, projectInfo.getStatus() == 2 ? R.layout.device_off_dialog : R.layout.config_info_controller_dialog);
        if (projectInfo.getStatus() == 2) {
            setText(R.id.tv_ip1, projectInfo.getIp());
            setText(R.id.tv_mask1, projectInfo.getNetmask());
            setText(R.id.tv_gatway1, projectInfo.getGateway());
            // The phone's values are read from DHCP when the dialog is built, not kept from the
            // last scan.
            setText(R.id.tv_ip2, MyApplication.getIPAddress());
            setText(R.id.tv_mask2, MyApplication.getMask());
            setText(R.id.tv_gatway2, MyApplication.getGateway());
            findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        } else {
            showInfo(this, projectInfo);
            findViewById(R.id.btn_save).setVisibility(View.GONE);
            // The cancel button is reused as a plain close, so the form stays read-only with no
            // save path.
            Button close = findViewById(R.id.btn_cancel);
            close.setText(R.string.Button_close);
            close.setOnClickListener(v -> dismiss());
        }
    }

    /**
     * Fills config_info_controller_dialog's fields from the device.
     */
    static void showInfo(BaseDialog dialog, ProjectInfo projectInfo) {
        // The dialog must have inflated config_info_controller_dialog, or a layout with the same
        // ids, or these lookups return null.
        dialog.<WrapContent>findViewById(R.id.device_name).setText(projectInfo.getName());
        dialog.<WrapContent>findViewById(R.id.device_IP).setText(projectInfo.getIp());
        // The port shown follows isHttps: it is the https port only when there is no http port.
        dialog.<WrapContent>findViewById(R.id.device_port).setText(ProjectInfo.isHttps(projectInfo) ? projectInfo.getHttpsPort() : projectInfo.getHttpPort());
        dialog.<WrapContent>findViewById(R.id.device_mac).setText(projectInfo.getMac());
        dialog.<WrapContent>findViewById(R.id.device_version).setText(projectInfo.getWebVersion());
    }

    private void setText(int id, String text) {
        this.<TextView>findViewById(id).setText(text);
    }
}
