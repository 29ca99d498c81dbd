/*
 * Wraps device ID entries, each an Id and a serial number, in a Hashtable keyed by string.
 */
package com.bellaza.netcomm.stru.func;

import java.util.Hashtable;

/**
 * 基础服务：作为包含列表
 */
public class DeviceIdsStru {
    /**
     * 列表
     */
    public class DeviceIdListStru {
        /**
         * Hashtable throws NullPointerException on null keys and values.
         */
        public Hashtable<String,DeviceIdStru> Ids=new Hashtable<String,DeviceIdStru> ();
    }

    /**
     * 子元素
     */
    public class DeviceIdStru {
        public int Id;
        public String SerialNo;
    }
}
