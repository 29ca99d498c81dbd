package com.bellaza.netcomm.stru.func;

/**
 * 交易应用注册：税软获取应用的信息
 */
public class AppRegInfoStru {
    /**
     * 主机设备厂商
     */
    public String HostDeviceManufacturer = null;

    /**
     * 主机设备型号
     */
    public String HostDeviceModel = null;

    /**
     * 主机设备硬件版本
     */
    public String HostDeviceHwVer = null;

    /**
     * 主机设备串号
     */
    public String HostDeviceSn = null;

    /**
     * 程序集名称
     */
    public String AppAssemblyName = null;

    /**
     * 程序集版本号
     */
    public String AppVersion = null;

}
