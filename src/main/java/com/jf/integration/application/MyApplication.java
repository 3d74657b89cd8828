package com.jf.integration.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;
import com.jf.integration.vo.ProjectInfo;

import org.xutils.x;

import java.util.UUID;

public class MyApplication extends Application {

    /**
     * The phone's address and mask when the scan last read them, and their network (BinaryUtils.toBinary).
     */
    public static String APP_IP_ADDRESS;
    public static String APP_MASK_ADDRESS;
    public static int LOCAL_WIFI_CHECK;
    /**
     * The device that WebClientActivity opens.
     */
    public static ProjectInfo projectInfo;

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        Utils.init(this);
    }

    public static String getIPAddress() {
        return toAddress(dhcpInfo().ipAddress);
    }

    public static String getMask() {
        return toAddress(dhcpInfo().netmask);
    }

    public static String getGateway() {
        return toAddress(dhcpInfo().gateway);
    }

    /**
     * An id made at the first call and kept for as long as the app is installed.
     */
    public static String getAppId() {
        SharedPreferences preferences = instance.getSharedPreferences("app", Context.MODE_PRIVATE);
        String appId = preferences.getString("appId", null);
        if (appId == null) {
            appId = UUID.randomUUID().toString();
            preferences.edit().putString("appId", appId).apply();
        }
        return appId;
    }

    // without Wi-Fi every address reads 0.0.0.0
    private static DhcpInfo dhcpInfo() {
        DhcpInfo dhcpInfo = ((WifiManager) instance.getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
        return dhcpInfo != null ? dhcpInfo : new DhcpInfo();
    }

    // DhcpInfo keeps addresses with the first octet in the lowest byte
    private static String toAddress(int address) {
        return (address & 0xFF) + "." + ((address >> 8) & 0xFF) + "." + ((address >> 16) & 0xFF) + "." + ((address >>> 24));
    }
}
