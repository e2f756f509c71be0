/*
 * Values go in through setters alone and there are no getters, so the object is only read when it
 * is serialized as the body; tm and versionCode are held as strings, not numbers.
 */
package com.alnedex.cfdr.app.mine.entity;

/**
 * 登录请求体：设备信息加包名、时间戳、渠道和版本号。
 */
public class LoginCommtieEntity {

    private DeviceEntity device;
    private String package_name;
    private String tm;
    private String channel;
    private String versionCode;

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
