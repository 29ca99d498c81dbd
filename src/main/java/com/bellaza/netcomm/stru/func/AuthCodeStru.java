/*
 * Holds the request and reply bodies for applying for an authorization code and for querying its
 * state, plus the enums whose value() numbers fill their int fields. An apply request pairs with
 * AuthCodeApplyAckStru, whose ErrorMsg explains a false Result. A state request pairs with
 * AuthCodeStateAckStru. The Boolean fields are boxed but start as false, so they are non-null
 * unless a caller sets null. Each body is a non-static inner class and needs an AuthCodeStru
 * instance to be created.
 */
package com.bellaza.netcomm.stru.func;

/**
 * 协议：授权码申请和查询
 */
public class AuthCodeStru {
    /**
     * 协议：申请授权
     */
    public class AuthCodeApplyReqStru {
        /**
         * 申请方的应用Id
         */
        public String AppId = null;

        /**
         * 终端号
         */
        public String CvDeviceSn = null;

        /**
         * 若主机应用，则仅有此UdiskId；若从机应用，此UdiskId为从机UdiskId，对应UDiskSn为主机UdiskSn
         */
        public String UdiskSn = null;

        /**
         * 授权码
         */
        public String AuthCode = null;

        /**
         * 已申请授权的授权类型
         */
        public int AuthorizeTypeId = 0;
    }

    /**
     * 协议：申请授权结果
     */
    public class AuthCodeApplyAckStru {
        /*
         * 申请结果
         */
        public Boolean Result = false;
        /*
         * 申请结果为false时，表明出错原因
         */
        public String ErrorMsg = null;
    }

    /**
     * 协议：查询授权码和授权状态
     */
    public class AuthCodeStateReqStru {
        /*
         * 申请方的应用Id
         */
        public String AppId = null;
        /**
         * 终端号
         */
        public String CvDeviceSn = null;


        /**
         * 若主机应用，则仅有此UdiskId；若从机应用，此UdiskId为从机UdiskId，对应UDiskSn为主机UdiskSn
         */
        public String UdiskSn = null;
        /*
         * 已申请授权的授权类型
         * 见 AuthCodeStru.AuthorizeType
         */
        public int AuthorizeTypeId = 0;
    }

    /**
     * 协议：查询授权码和授权状态结果
     */
    public class AuthCodeStateAckStru {
        /*
         * 已申请授权的授权类型
         * 见 AuthCodeStru.AuthorizeType
         */
        public int AuthorizeTypeId = 0;

        /*
         * 授权是否已生效
         */
        public Boolean Authorized = false;
        /*
         * 授权次数
         */
        public int AuthorizationCount = 0;
        /*
         * 授权码格式
         * 见AuthCodeStru.AuthCodeFormat
         */
        public int AuthCodeFormatId = 0;
        /*
         * 是否显示注册界面， 如果是基础服务应用，不处理此项
         */
        public Boolean ShowRegister = false;
    }

    /**
     * 授权码格式
     */
    public enum AuthCodeFormat {
        /**
         * Only one format exists, value 1, so the acks' default AuthCodeFormatId of 0 matches no
         * constant.
         */
        SixBySixNumerical(1);
        private int _value;

        AuthCodeFormat(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }
    }

    /**
     * 授权类型
     */
    public enum AuthorizeType {
        /**
         * The int AuthorizeTypeId fields hold these value() numbers, 1 to 4, and their default 0
         * names none of them.
         */
        SuperAppRegister(1), QuanPiaoTongAppRegister(2), ExtraTaxId(3), InvoiceDistribute(4);
        private int _value;

        AuthorizeType(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }
    }
}
