/*
 * Holds the device identifiers and an OS string for the login request; androidId is the only field
 * with a getter, so the others are read only when the object is serialized.
 */
package com.alnedex.cfdr.app.mine.entity;

/**
 * 登录时上报的设备信息，字段名就是 JSON 的键。
 */
public class DeviceEntity {

    private String androidId;
    private String imei;
    private String mac;
    private String suuid;
    private String oaid;
    private String os;

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
