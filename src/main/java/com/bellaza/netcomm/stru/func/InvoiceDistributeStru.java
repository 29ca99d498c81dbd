/*
 * Models invoice distribution between devices. A paged history query returns an
 * InvoiceDistributeScheme of tasks that move invoices from a source device to a destination
 * device. A paged device query returns a UdiskInfoList of devices with their remaining invoice
 * counts. Both query bodies start at index 0 with a limit of 10. Both result classes build their
 * lists in the constructor, so those lists start empty rather than null. Task states and device
 * types are stored as value() numbers of the two enums.
 */
package com.bellaza.netcomm.stru.func;

import java.util.ArrayList;

/**
 * 协议：发票分发
 */
public class InvoiceDistributeStru {
    public class DistributeHistoryReq {
        public long QueryLimit = 10;
        public long StartFromIndex = 0;
        /**
         * Defaults to New, so an unchanged request carries state 0; All is value 100, not the next
         * ordinal.
         */
        public int State=InvoiceDistributeTaskState.New.value();
        public String TimeFrom;
        public String TimeTo;
        public String SearchKeyword;
    }

    public class InvoiceDistributeScheme {
        public long TotalNumber = 0;
        public long StartFromIndex = 0;
        public ArrayList<InvoiceDistributeTask> InvoiceDistributeTasks;
        public InvoiceDistributeScheme(){
            InvoiceDistributeTasks =  new ArrayList<InvoiceDistributeTask>();
        }
        public class InvoiceDistributeTask {
            public long Id = 0;
            public long DistributionId = 0;
            public String SrcUdiskSn = null;
            public String DstUdiskSn = null;
            public String InvoiceCode = null;
            public String InvoiceNumberFrom = null;
            public int InvoiceCount = 0;
            public String InvoiceDataHex = null;
            public String SubmitTime = null;
            public int State=InvoiceDistributeTaskState.New.value();
            public String ResuleMsg = null;
        }

    }

    public class UdiskInfoReq {
        /**
         * Defaults to Integer.MAX_VALUE, 2147483647, held in a long.
         */
        public long MaxRemainInvoices=Integer.MAX_VALUE;
        public long QueryLimit=10;
        public long StartFromIndex=0;
        public String TaxId;
        public String SearchKeyword;
    }
    public class UdiskInfoList {
        public long TotalNumber = 0;
        public long StartFromIndex = 0;
        public ArrayList<UdiskInfo> UdiskInfos;
        public UdiskInfoList(){
            UdiskInfos = new ArrayList<UdiskInfo>();
        }
        public class UdiskInfo {
            public int RemainInvoices;
            public int TotalInvoiceSegments;
            public String UdiskSn;
            /**
             * Starts at Unknown (0) until one of the real types, 1 to 4, is stored.
             */
            public int UdiskType = UDiskType.Unknown.value();
            public String NickName = null;
            /**
             * 地址
             */
            public String Address = null;
            /**
             *  联系人
             */
            public String Contact = null;
            /**
             * 联系电话
             */
            public String ContactPhone = null;
            /**
             * 备注
             */
            public String Note = null;
            public String LastOnline = null;
        }
    }

    public enum InvoiceDistributeTaskState{
        New(0),
        Send(1),
        Succeeded(2),
        Failed(3),
        Retreated(4),
        All(100);
        private int _value;
        InvoiceDistributeTaskState(int value){
            this._value = value;
        }
        public int value(){
            return _value;
        }
    }

    public enum UDiskType {
        Unknown(0),
        ZcSkp(1),
        ZcBsp(2),
        HxJspMaster(3),
        HxJspSlaver(4);
        private int _value;

        UDiskType(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }
    }

}
