/*
 * Describes a device's adaptation data: vendor, product, adaptation module ID and version,
 * hardware info, and a list of firmware entries.
 */
package com.bellaza.netcomm.stru.func;

import java.util.ArrayList;
import java.util.List;

public class DeviceAsmInfoStru {
    public class DeviceAsmInfo {
        /**
         * 厂商
         */
        public String Customer ;
        /**
         * 产品
         */
        public String Product ;

        /**
         * 自适应配置模块ID
         */
        public int  AsmTypeId ;

        /**
         * 自适应版本号
         */
        public int  AsmVer ;

        /**
         * Hw硬件信息
         */
        public String HwInfo ;

        /// 自适应Fw固件信息
        public List<FirmwareInfo> Fwlist=new ArrayList<>();
    }

    /**
     * The only constructor takes all three values, so there is no no-arg form, and as an inner
     * class it needs an outer instance: outer.new FirmwareInfo(type, code, str).
     */
    public class FirmwareInfo{
        public int type;
        public int versionCode;
        public String versionStr;

        public FirmwareInfo(int type,int code,String str){
            this.type=type;
            this.versionCode=code;
            this.versionStr=str;
        }
    }
}
