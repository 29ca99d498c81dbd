/*
 * Request and reply bodies for reading configuration. The request names a group, merchant, store
 * and the config keys wanted, and the reply returns key-value pairs in a Hashtable.
 */
package com.bellaza.netcomm.stru.func;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 读写配置:webAPI
 */
public class DeviceConfigStru {

    /**
     * ConfigNames starts as an empty list, so names can be added directly; the reply's Hashtable
     * throws NullPointerException on a null key or value.
     */
    public class DeviceConfigRequest {
        /**
         * 项目辅助标识
         */
        public int GroupId;
        /**
         * 商户id
         */
        public int MerchantId;
        /**
         * 商户门店id
         */
        public int MerchantStoreId ;
        /**
         * 需要读取的配置名称
         */
        public ArrayList<String> ConfigNames=new ArrayList<String>();
    }


    /**
     * 配置数据
     */
    public class DeviceConfigSet {
        /**
         * 数据集合
         */
        public Hashtable<String,String> ConfigSets=new Hashtable <String,String> ();
    }

    /**
     * 配置数据项
     */
    public class ConfigStru{
        /**
         * 配置key名称
         */
        public String Key;
        /**
         * 配置组名称
         */
        public String Group;
        /**
         * 内容
         */
        public String Value;
    }

}
