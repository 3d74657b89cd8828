package com.jf.integration.vo;

/**
 * A dialog's answer: status 0 is OK, data carries its result (JSON for a new device).
 */
public class OperateStatus {
    private int status;
    private String data;

    public OperateStatus(int status, String data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
