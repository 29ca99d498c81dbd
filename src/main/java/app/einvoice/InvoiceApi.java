/*
 * Declares the invoice service's HTTP endpoints for Retrofit, which turns each method into a
 * request. The shared Gson converter serializes @Body objects to JSON, and @Query values become
 * URL parameters. Each call returns a cold Observable, so nothing is sent until it is subscribed,
 * normally after ApiManager.applySchedulers has wrapped it. Nearly every response is decoded into
 * BaseResponse, with the payload type given by its type argument.
 */
package app.einvoice;

import com.bellaza.einvoice.net.bean.AddFullEleAccountBean;
import com.bellaza.einvoice.net.bean.AddFullEleAccountParam;
import com.bellaza.einvoice.net.bean.AddOperBean;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.BindCipUserAuthForKdParam;
import com.bellaza.einvoice.net.bean.BindCipUserAuthParam;
import com.bellaza.einvoice.net.bean.CancelTradeParam;
import com.bellaza.einvoice.net.bean.CipUserAuthsBean;
import com.bellaza.einvoice.net.bean.DelFullEleAccountParam;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.net.bean.FullEleAccountVerifyParam;
import com.bellaza.einvoice.net.bean.FullEleAuthBean;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.net.bean.FullEleInfoBean;
import com.bellaza.einvoice.net.bean.GetFullEleAccountParam;
import com.bellaza.einvoice.net.bean.InvoiceAmountBean;
import com.bellaza.einvoice.net.bean.InvoiceProductStatisBean;
import com.bellaza.einvoice.net.bean.InvoiceProductStatisParam;
import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import com.bellaza.einvoice.net.bean.InvoiceSettingParam;
import com.bellaza.einvoice.net.bean.InvoiceTypeBean;
import com.bellaza.einvoice.net.bean.LoginParam;
import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;
import com.bellaza.einvoice.net.bean.MerchantGoodsBean;
import com.bellaza.einvoice.net.bean.MerchantGoodsItemBean;
import com.bellaza.einvoice.net.bean.MerchantGoodsParam;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.MerchantSetParam;
import com.bellaza.einvoice.net.bean.MerchantsBean;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bellaza.einvoice.net.bean.PurchaserNameParam;
import com.bellaza.einvoice.net.bean.PurchaserResultBean;
import com.bellaza.einvoice.net.bean.QueryIssuedBean;
import com.bellaza.einvoice.net.bean.QueryOilInfoParam;
import com.bellaza.einvoice.net.bean.QueryOrderParam;
import com.bellaza.einvoice.net.bean.QueryOrdersBean;
import com.bellaza.einvoice.net.bean.QueryPrintInvoiceInfoBean;
import com.bellaza.einvoice.net.bean.RedResultBean;
import com.bellaza.einvoice.net.bean.RefinedOilStatisticsInfosBean;
import com.bellaza.einvoice.net.bean.RegisterParam;
import com.bellaza.einvoice.net.bean.SellerInfoBean;
import com.bellaza.einvoice.net.bean.SendEmailParam;
import com.bellaza.einvoice.net.bean.SendSmsParam;
import com.bellaza.einvoice.net.bean.SetFullEleOperParam;
import com.bellaza.einvoice.net.bean.SpbmBean;
import com.bellaza.einvoice.net.bean.SpbmQueryParam;
import com.bellaza.einvoice.net.bean.TradeResultBean;
import com.bellaza.einvoice.net.bean.TryIssueBean;
import com.bellaza.einvoice.net.bean.TryIssueParam;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InvoiceApi {
    /**
     * A GET with no parameters and a String payload, so anything the server needs to identify the
     * caller has to come from the client Retrofit was built with.
     */
    @GET("/api/Common/RefreshToken")
    Observable<BaseResponse<String>> refreshToken();

    /**
     * Unlike its neighbours, this path has no leading slash, so Retrofit resolves it against the
     * base URL's path instead of the host root. With a base URL that has no path, both forms reach
     * the same address.
     */
    @POST("api/Register/ForgetPwd")
    Observable<BaseResponse<String>> forgetPassword(@Body RegisterParam registerParam);

    /**
     * With Object as the payload type, Gson builds maps, lists or primitives from whatever the
     * data holds, so callers have to inspect the result at run time.
     */
    @POST("/api/Register/Login")
    Observable<BaseResponse<Object>> login(@Body LoginParam loginParam);

    /**
     * registerUser and forgetPassword both take RegisterParam, so one parameter class serves both
     * requests.
     */
    @POST("/api/Register/RegisterUser")
    Observable<BaseResponse<String>> registerUser(@Body RegisterParam registerParam);

    @POST("/api/Register/SendRegisterSms")
    Observable<BaseResponse<String>> sendRegisterSms(@Body SendSmsParam sendSmsParam);

    /**
     * The payload is declared as ArrayList, a concrete class that Gson can instantiate directly.
     */
    @GET("/api/Superior/SysManage/GetMerIdentityList")
    Observable<BaseResponse<ArrayList<MerchantsBean>>> getMerIdentityList();

    @POST("/api/Superior/FullEle/AddFullEleAccountForKD")
    Observable<BaseResponse<AddFullEleAccountBean>> addFullEleAccountForKd(@Body AddFullEleAccountParam addFullEleAccountParam);

    /**
     * Calls typed BaseResponse<Object> carry no typed payload, so only the wrapper's own fields
     * are usable as typed values.
     */
    @POST("/api/Superior/FullEle/DelFullEleAccountForKD")
    Observable<BaseResponse<Object>> delFullEleAccountForKd(@Body DelFullEleAccountParam delFullEleAccountParam);

    @POST("/api/Superior/MerchantManage/BindCipUserAuthForKD")
    Observable<BaseResponse<Object>> bindCipUserAuthForKd(@Body BindCipUserAuthForKdParam bindCipUserAuthForKdParam);

    /**
     * Deleting takes BindCipUserAuthParam, while binding takes BindCipUserAuthForKdParam, so the
     * two calls use different parameter classes.
     */
    @POST("/api/Superior/MerchantManage/DelCipUserAuthForKD")
    Observable<BaseResponse<Object>> delCipUserAuthForKd(@Body BindCipUserAuthParam bindCipUserAuthParam);

    @GET("/api/Superior/MerchantManage/GetCipUserAuthListForKD")
    Observable<BaseResponse<ArrayList<CipUserAuthsBean>>> getCipUserAuthListForKd(@Query("CipOrgId") int i, @Query("CipOrgType") int i2, @Query("MerchantStoreID") String str);

    @POST("/api/Superior/MerchantManage/OpratorBindCipUser")
    Observable<BaseResponse<AddOperBean>> operatorBindCipUser(@Body BindCipUserAuthParam bindCipUserAuthParam);

    /**
     * The payload is a boxed Integer, so a null value throws a NullPointerException if a caller
     * unboxes it into an int.
     */
    @GET("/api/Superior/Device/GetKdBelongSuperior")
    Observable<BaseResponse<Integer>> getKdBelongSuperior(@Query("deviceSn") String str);

    /**
     * A list query sent as POST, so its filters travel in the JSON body rather than in the URL.
     */
    @POST("/api/Superior/FullEle/GetFullEleAccountListForKD")
    Observable<BaseResponse<ArrayList<FullEleAccountBean>>> getFullEleAccountListForKd(@Body GetFullEleAccountParam getFullEleAccountParam);

    @POST("/api/Superior/FullEle/SetMerFullEleOpratorConfig")
    Observable<BaseResponse<Object>> setMerFullEleOperatorConfig(@Body SetFullEleOperParam setFullEleOperParam);

    /**
     * The same boxed Integer payload as the device lookup. Retrofit URL-encodes pid as a query
     * value.
     */
    @GET("/api/Superior/FullEle/GetSuperiorId")
    Observable<BaseResponse<Integer>> getSuperiorId(@Query("pid") String str);

    /**
     * Both auth calls decode FullEleAuthBean but take different inputs: a FullEleAuthParam for the
     * Verify path and a MerchantParam for the State path.
     */
    @POST("/api/Superior/FullEle/GetFullEleMerchantAuthVerifyForKD")
    Observable<BaseResponse<FullEleAuthBean>> getFullEleMerchantAuthVerifyForKd(@Body FullEleAuthParam fullEleAuthParam);

    @POST("/api/Superior/FullEle/GetFullEleMerchantAuthStateForKD")
    Observable<BaseResponse<FullEleAuthBean>> getFullEleMerchantAuthStateForKd(@Body MerchantParam merchantParam);

    /**
     * The Get and Refresh calls send the same MerchantParam body but decode different beans,
     * FullEleInfoBean and SellerInfoBean.
     */
    @POST("/api/Superior/FullEle/GetFullEleInvoiceInfo")
    Observable<BaseResponse<FullEleInfoBean>> getFullEleInvoiceInfo(@Body MerchantParam merchantParam);

    @POST("/api/Superior/FullEle/RefreshFullEleInvoiceInfo")
    Observable<BaseResponse<SellerInfoBean>> refreshFullEleInvoiceInfo(@Body MerchantParam merchantParam);

    @POST("/api/Superior/FullEle/QueryRefinedOilInfo")
    Observable<BaseResponse<OilCatalogAuthsBean>> queryRefinedOilInfo(@Body MerchantParam merchantParam);

    /**
     * This call and QueryRefinedOilStatistics take and return identical types, so the compiler
     * cannot catch one being called in place of the other.
     */
    @POST("/api/Superior/FullEle/UpdateRefinedOilInfoSync")
    Observable<BaseResponse<RefinedOilStatisticsInfosBean>> updateRefinedOilInfoSync(@Body QueryOilInfoParam queryOilInfoParam);

    @POST("/api/Superior/FullEle/QueryRefinedOilStatistics")
    Observable<BaseResponse<RefinedOilStatisticsInfosBean>> queryRefinedOilStatistics(@Body QueryOilInfoParam queryOilInfoParam);

    @POST("/api/Superior/FullEle/SendFullEleAccountVerifyForKD")
    Observable<BaseResponse<AddFullEleAccountBean>> sendFullEleAccountVerifyForKd(@Body FullEleAccountVerifyParam fullEleAccountVerifyParam);

    @POST("/api/Superior/device/SDBLoginRecord")
    Observable<BaseResponse<Object>> sdbLoginRecord(@Body MerchantParam merchantParam);

    /**
     * These four paths begin with lower-case merchant/commonsetting, while the next group
     * capitalises the segments; Retrofit sends every path exactly as written.
     */
    @POST("/api/merchant/commonsetting/GetMerchantGoodList")
    Observable<BaseResponse<MerchantGoodsBean>> getMerchantGoodList(@Body MerchantGoodsParam merchantGoodsParam);

    @POST("/api/merchant/commonsetting/DelMerchantGoodItem")
    Observable<BaseResponse<Boolean>> deleteMerchantGoodItem(@Body MerchantGoodsItemBean merchantGoodsItemBean);

    /**
     * The payload is decoded as a Long, so values beyond the int range survive.
     */
    @POST("/api/merchant/commonsetting/SaveMerchantGoodItem")
    Observable<BaseResponse<Long>> saveMerchantGoodItem(@Body MerchantGoodsItemBean merchantGoodsItemBean);

    @POST("/api/merchant/commonsetting/MatchItemName")
    Observable<BaseResponse<SpbmBean>> matchItemName(@Body SpbmQueryParam spbmQueryParam);

    @POST("/api/Merchant/CommonSetting/GetInvoiceSetting")
    Observable<BaseResponse<InvoiceSettingBean>> getInvoiceSetting(@Body MerchantParam merchantParam);

    @POST("/api/Merchant/CommonSetting/SaveInvoiceSetting")
    Observable<BaseResponse<Object>> saveInvoiceSetting(@Body InvoiceSettingParam invoiceSettingParam);

    @POST("/api/Merchant/CommonSetting/SellerInfo")
    Observable<BaseResponse<MerchantBankAndAccountBean>> getSellerInfo(@Body MerchantSetParam merchantSetParam);

    @POST("/api/Merchant/CommonSetting/SetSingleSellerInfo")
    Observable<BaseResponse<Boolean>> setSingleSellerInfo(@Body MerchantSetParam merchantSetParam);

    /**
     * List payloads are declared by interface type, and Gson fills them with an ArrayList by
     * default.
     */
    @POST("/api/Merchant/CommonSetting/GetPurchaserList")
    Observable<BaseResponse<List<PurchaserResultBean>>> getPurchaserList(@Body PurchaserNameParam purchaserNameParam);

    @POST("/api/Merchant/CommonSetting/GetMerchantItemDefine")
    Observable<BaseResponse<List<MerchantGoodsItemBean>>> getMerchantItemDefine(@Body MerchantGoodsParam merchantGoodsParam);

    /**
     * reportTrade and checkInvoiceState both take InvoiceRequestParam, so one request object fits
     * either call.
     */
    @POST("/api/Merchant/InvoiceManage/ReportTrade")
    Observable<BaseResponse<TradeResultBean>> reportTrade(@Body InvoiceRequestParam invoiceRequestParam);

    @POST("/api/Merchant/InvoiceManage/GetInvoiceAmount")
    Observable<BaseResponse<InvoiceAmountBean>> getInvoiceAmount(@Body MerchantParam merchantParam);

    /**
     * invoiceRed takes TryIssueParam, the same body class as tryIssueFullEleInvoice and
     * queryInvoiceIssued, but it decodes RedResultBean.
     */
    @POST("/api/Merchant/InvoiceManage/InvoiceRed")
    Observable<BaseResponse<RedResultBean>> invoiceRed(@Body TryIssueParam tryIssueParam);

    @POST("/api/Merchant/InvoiceManage/CheckInvoiceState")
    Observable<BaseResponse<Object>> checkInvoiceState(@Body InvoiceRequestParam invoiceRequestParam);

    @POST("/api/Merchant/query/QueryOrder")
    Observable<BaseResponse<QueryOrdersBean>> queryOrder(@Body QueryOrderParam queryOrderParam);

    /**
     * Order detail and print info each take only a MerchantParam body and differ in the bean they
     * decode.
     */
    @POST("/api/Merchant/query/QueryOrderDetail")
    Observable<BaseResponse<OrderDetailBean>> queryOrderDetail(@Body MerchantParam merchantParam);

    @POST("/api/Merchant/query/QueryPrintInvoiceInfo")
    Observable<BaseResponse<QueryPrintInvoiceInfoBean>> queryPrintInvoiceInfo(@Body MerchantParam merchantParam);

    @POST("/api/Invoice/SendInvoiceEmail")
    Observable<BaseResponse<Object>> sendInvoiceEmail(@Body SendEmailParam sendEmailParam);

    /**
     * The whole batch goes in a single CancelTradeParam body, and the reply carries no typed
     * payload.
     */
    @POST("/api/Merchant/Query/BatchCancelTrade")
    Observable<BaseResponse<Object>> batchCancelTrade(@Body CancelTradeParam cancelTradeParam);

    @POST("/api/Merchant/Query/TryIssueFullEleInvoice")
    Observable<BaseResponse<TryIssueBean>> tryIssueFullEleInvoice(@Body TryIssueParam tryIssueParam);

    @POST("/api/Merchant/Query/InvoiceIssued")
    Observable<BaseResponse<QueryIssuedBean>> queryInvoiceIssued(@Body TryIssueParam tryIssueParam);

    /**
     * Invoice types are fetched with POST, so the MerchantParam is sent in the body rather than as
     * query parameters.
     */
    @POST("/api/Merchant/TaxManage/GetAllInvoiceTypeList")
    Observable<BaseResponse<List<InvoiceTypeBean>>> getAllInvoiceTypeList(@Body MerchantParam merchantParam);

    @POST("/api/Merchant/Query/GetStaticsInfoByProduct")
    Observable<BaseResponse<List<InvoiceProductStatisBean>>> getStaticsInfoByProduct(@Body InvoiceProductStatisParam invoiceProductStatisParam);
}
