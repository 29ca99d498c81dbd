/*
 * Groups the message classes for account linking, token updates, payment reporting and payment
 * history queries. PaymentRecord is the shared row type: PaymentReport carries a list of them, and
 * PaymentHistoryAck holds a list together with a count and a total. PaymentHistoryReq holds the
 * filters for such a query. NuonuoAccReq, NuonuoAccAck and NuonuoTokenUpdateReport carry device
 * identity and token data. All of them are inner classes, so each instance needs an enclosing
 * PayStru, as in new PayStru().new PaymentRecord().
 */
package com.bellaza.netcomm.stru.func;

import java.util.List;

public class PayStru {
    public class NuonuoAccAck {
        public String AuthWebUrl = null;
        public String TaxNum = null;
        public String UserId = null;
        public String MerchantName = null;
        public String DepartmentId = null;
        public String DepartmentName = null;
        public String Token = null;
        public String TokenExpireOn = null;
        public String RefreshToken = null;
        public String RefreshTokenExpireOn = null;
        /**
         * Boxed and starting true, so code that unboxes it must guard against a null set later.
         */
        public Boolean RefreshByServer = true;

        @Override
        public String toString() {
            return "NuonuoAccAck{" +
                    "AuthWebUrl='" + AuthWebUrl + '\'' +
                    ", TaxNum='" + TaxNum + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", MerchantName='" + MerchantName + '\'' +
                    ", Token='" + Token + '\'' +
                    ", TokenExpireOn='" + TokenExpireOn + '\'' +
                    ", RefreshToken='" + RefreshToken + '\'' +
                    ", RefreshTokenExpireOn='" + RefreshTokenExpireOn + '\'' +
                    ", RefreshByServer=" + RefreshByServer +
                    '}';
        }
    }

    public class NuonuoAccReq {
        public String DeviceSn = null;
        public Integer CoreDeviceId;
    }

    public class NuonuoTokenUpdateReport {
        public Integer CoreDeviceId;
        public String DeviceSn = null;
        public String UserId = null;
        public String Token = null;
        public String TokenExpireOn = null;
        public String RefreshToken = null;
        public String RefreshTokenExpireOn = null;
    }

    public class PaymentReport {
        public Integer CoreDeviceId = null;
        public List<PaymentRecord> PaymentRecords = null;
        public String PlatformName = null;
        public String AccountId = null;
    }

    public class PaymentHistoryAck {
        public int RecordsCount;
        public Double TotalAmount;
        public List<PaymentRecord> PaymentRecords;
    }

    public class PaymentHistoryReq {
        public Integer CoreDeviceId = null;
        public boolean IsNeedDetails = true;
        public String OrderId = null;
        public String PlatformOrderId = null;
        public String PaymentId = null;
        public String CreateTimeFrom = null;
        public String CreateTimeTo = null;
        /**
         * These boxed Integer filters stay null when unset, which keeps them apart from a real 0
         * state or method.
         */
        public Integer PaymentState = null;
        public Integer PayMethod = null;
        public String AccountId = null;
        /**
         * The default range of 0.0 to Double.MAX_VALUE covers every non-negative finite amount;
         * set both ends to narrow it.
         */
        public Double AmountMin = 0.0;
        public Double AmountMax = Double.MAX_VALUE;
    }

    public class PaymentRecord {
        /**
         * Amount is text while PaymentHistoryAck.TotalAmount is a Double, so summing records means
         * parsing each Amount first.
         */
        public String Amount = null;
        public String OrderId = null;
        public String PlatformOrderId = null;
        public String PaymentId = null;
        public Integer PaymentState = null;
        public Integer PayMethod = null;
        public String CreateTime = null;
        public String PaidTime = null;

        @Override
        public String toString() {
            return "PaymentRecord{" +
                    "Amount='" + Amount + '\'' +
                    ", OrderId='" + OrderId + '\'' +
                    ", PlatformOrderId='" + PlatformOrderId + '\'' +
                    ", PaymentId='" + PaymentId + '\'' +
                    ", PaymentState=" + PaymentState +
                    ", PayMethod=" + PayMethod +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", PaidTime='" + PaidTime + '\'' +
                    '}';
        }
    }

}
