package app.einvoice;

import com.bellaza.einvoice.net.bean.PurchaseInfoResBean;

import java.util.ArrayList;

import pb.f_2;
import pb.t_2;

public interface PurchaserApi {
    /**
     * The result is a bare list, not wrapped in BaseResponse.
     */
    @f_2("/api/purchaserinfoquery")
    v8.f_2<ArrayList<PurchaseInfoResBean>> queryPurchaserInfo(@t_2("term") String str);
}
