package com.bellaza.netcomm.stru.func;

/**
 * 远程更新
 */
public class FotaVersionStru {
    /**
     * 设备型号【厂商ID- 产品ID- 自适应ID】
     */
    public String devModelId;
    /**
     * 更新类型
     */
    public String updateType;
    /**
     * 版本号
     */
    public String versionMain;

    /**
     * Free-form text, next to the structured versionMain.
     */
    public String versionInfo ;


}
