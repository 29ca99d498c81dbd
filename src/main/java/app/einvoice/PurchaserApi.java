/*
 * Declares the single purchaser lookup, a GET whose term query returns a bare list, not a
 * BaseResponse.
 */
package app.einvoice;

import com.bellaza.einvoice.net.bean.PurchaseInfoResBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PurchaserApi {
    @GET("/api/purchaserinfoquery")
    Observable<ArrayList<PurchaseInfoResBean>> queryPurchaserInfo(@Query("term") String str);
}
