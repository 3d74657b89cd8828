/*
 * Maps a device to the project_info table through xUtils annotations, with id as the primary key,
 * while fastjson reads and writes the same properties through the getters and setters. The
 * fourteen annotated fields are stored. The eight clan_ and vlan_ fields have no Column, so the
 * database never holds them. isHttps decides which of the two port fields counts as the device's
 * port in the dialogs.
 */
package com.jf.integration.vo;

import com.blankj.utilcode.util.StringUtils;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A controller device: kept by DataBaseUtil, parsed by fastjson from a search reply or a dialog's answer.
 * The clan_ and vlan_ fields come from the reply only; the scan copies one interface's into ip, mac, gateway
 * and netmask.
 */
@Table(name = "project_info")
public class ProjectInfo {
    /**
     * Primary key. ConfigControllerDialog sets a random UUID before answering with a new device,
     * and saveOrUpdate replaces the row with the same id.
     */
    @Column(name = "id", isId = true)
    private String id;
    @Column(name = "name")
    private String name;
    @Column(name = "ip")
    private String ip;
    @Column(name = "cid")
    private String cid;
    @Column(name = "mac")
    private String mac;
    /**
     * Status 2 makes ConfigProjectInfoDialog show the address comparison; any other value gets the
     * detail form.
     */
    @Column(name = "status")
    private int status;
    @Column(name = "hostAddress")
    private String hostAddress;
    /**
     * gateway and netmask are the values shown against the phone's own for a status 2 device.
     */
    @Column(name = "gateway")
    private String gateway;
    @Column(name = "netmask")
    private String netmask;
    /**
     * Ports are kept as strings. ConfigControllerDialog writes a checked value from 1 to 65535
     * into whichever of httpPort or httpsPort isHttps picks.
     */
    @Column(name = "httpPort")
    private String httpPort;
    @Column(name = "httpsPort")
    private String httpsPort;
    @Column(name = "tcpPort")
    private String tcpPort;
    /**
     * webVersion is the version shown in the detail form.
     */
    @Column(name = "webVersion")
    private String webVersion;
    @Column(name = "systemVersion")
    private String systemVersion;
    /**
     * With no Column annotation, these eight are not written to the table, so a device read back
     * from the database has them all null.
     */
    private String clan_ip;
    private String clan_gateway;
    private String clan_mac;
    private String clan_netmask;
    private String vlan_ip;
    private String vlan_gateway;
    private String vlan_mac;
    private String vlan_netmask;

    /**
     * The page is opened over https when the device gives an https port and no http port.
     */
    public static boolean isHttps(ProjectInfo info) {
        // isTrimEmpty treats null, empty and blank alike. An http port of " " with https port 443
        // gives true. With both set, http wins and the result is false, and with neither set it is
        // also false.
        return StringUtils.isTrimEmpty(info.getHttpPort()) && !StringUtils.isTrimEmpty(info.getHttpsPort());
    }

    public String getId() {
        return id;
    }

    /**
     * Giving a saved device a new id makes saveOrUpdate write a second row instead of replacing
     * the old one.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(String httpPort) {
        this.httpPort = httpPort;
    }

    public String getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(String httpsPort) {
        this.httpsPort = httpsPort;
    }

    public String getTcpPort() {
        return tcpPort;
    }

    public void setTcpPort(String tcpPort) {
        this.tcpPort = tcpPort;
    }

    public String getWebVersion() {
        return webVersion;
    }

    public void setWebVersion(String webVersion) {
        this.webVersion = webVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * fastjson matches these underscore getter and setter names to the reply's keys, so renaming
     * them changes which keys are read.
     */
    public String getClan_ip() {
        return clan_ip;
    }

    public void setClan_ip(String clan_ip) {
        this.clan_ip = clan_ip;
    }

    public String getClan_gateway() {
        return clan_gateway;
    }

    public void setClan_gateway(String clan_gateway) {
        this.clan_gateway = clan_gateway;
    }

    public String getClan_mac() {
        return clan_mac;
    }

    public void setClan_mac(String clan_mac) {
        this.clan_mac = clan_mac;
    }

    public String getClan_netmask() {
        return clan_netmask;
    }

    public void setClan_netmask(String clan_netmask) {
        this.clan_netmask = clan_netmask;
    }

    public String getVlan_ip() {
        return vlan_ip;
    }

    public void setVlan_ip(String vlan_ip) {
        this.vlan_ip = vlan_ip;
    }

    public String getVlan_gateway() {
        return vlan_gateway;
    }

    public void setVlan_gateway(String vlan_gateway) {
        this.vlan_gateway = vlan_gateway;
    }

    public String getVlan_mac() {
        return vlan_mac;
    }

    public void setVlan_mac(String vlan_mac) {
        this.vlan_mac = vlan_mac;
    }

    public String getVlan_netmask() {
        return vlan_netmask;
    }

    public void setVlan_netmask(String vlan_netmask) {
        this.vlan_netmask = vlan_netmask;
    }
}
