/*
 * A login request carries the current and new password. The ack holds merchant and store IDs,
 * which are boxed and null until set, plus a ChangePwdFlag that starts at 0.
 */
package com.bellaza.netcomm.stru.func;

public class MerchantLoginStru {
    public class MerchantLoginReq {
        public String LoginName;
        public String Password;
        public String NewPassword;
    }

    public class MerchantLoginAck {
        public Integer MerchantId = null;
        public String MerchantAccID = null;
        public Integer MerchantStoreId = null;
        public String MerchantStoreAccID = null;
        public int ChangePwdFlag = 0;
    }
}
