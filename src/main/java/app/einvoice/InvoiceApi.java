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

import java.util.ArrayList;
import java.util.List;

import pb.a_2;
import pb.f_2;
import pb.o_2;
import pb.t_2;

/**
 * Each method's endpoint is the path string on its annotation, sent exactly as written. Casing
 * differs between groups (Merchant and merchant, Query and query), so keep each path's spelling
 * when editing. Every result here is wrapped in BaseResponse.
 */
public interface InvoiceApi {
    /**
     * Takes no body or arguments; the payload comes back as a plain String.
     */
    @f_2("/api/Common/RefreshToken")
    v8.f_2<BaseResponse<String>> refreshToken();

    /**
     * Reuses RegisterParam from registration, so changing that bean changes this request too.
     */
    @o_2("api/Register/ForgetPwd")
    v8.f_2<BaseResponse<String>> forgetPassword(@a_2 RegisterParam registerParam);

    /**
     * The payload is typed Object, so callers get it without a dedicated bean.
     */
    @o_2("/api/Register/Login")
    v8.f_2<BaseResponse<Object>> login(@a_2 LoginParam loginParam);

    @o_2("/api/Register/RegisterUser")
    v8.f_2<BaseResponse<String>> registerUser(@a_2 RegisterParam registerParam);

    @o_2("/api/Register/SendRegisterSms")
    v8.f_2<BaseResponse<String>> sendRegisterSms(@a_2 SendSmsParam sendSmsParam);

    /**
     * No arguments; the result is an ArrayList of MerchantsBean.
     */
    @f_2("/api/Superior/SysManage/GetMerIdentityList")
    v8.f_2<BaseResponse<ArrayList<MerchantsBean>>> getMerIdentityList();

    /**
     * Returns the same AddFullEleAccountBean as SendFullEleAccountVerifyForKD below.
     */
    @o_2("/api/Superior/FullEle/AddFullEleAccountForKD")
    v8.f_2<BaseResponse<AddFullEleAccountBean>> addFullEleAccountForKd(@a_2 AddFullEleAccountParam addFullEleAccountParam);

    @o_2("/api/Superior/FullEle/DelFullEleAccountForKD")
    v8.f_2<BaseResponse<Object>> delFullEleAccountForKd(@a_2 DelFullEleAccountParam delFullEleAccountParam);

    /**
     * This bind call has its own parameter type. The delete and operator-bind calls that follow
     * both take BindCipUserAuthParam instead.
     */
    @o_2("/api/Superior/MerchantManage/BindCipUserAuthForKD")
    v8.f_2<BaseResponse<Object>> bindCipUserAuthForKd(@a_2 BindCipUserAuthForKdParam bindCipUserAuthForKdParam);

    @o_2("/api/Superior/MerchantManage/DelCipUserAuthForKD")
    v8.f_2<BaseResponse<Object>> delCipUserAuthForKd(@a_2 BindCipUserAuthParam bindCipUserAuthParam);

    /**
     * The three annotation names pair with the Java parameters in order: two ints, then the store
     * id as a String.
     */
    @f_2("/api/Superior/MerchantManage/GetCipUserAuthListForKD")
    v8.f_2<BaseResponse<ArrayList<CipUserAuthsBean>>> getCipUserAuthListForKd(@t_2("CipOrgId") int i, @t_2("CipOrgType") int i2, @t_2("MerchantStoreID") String str);

    /**
     * The path keeps the spelling "Oprator"; only the Java method name reads "operator".
     */
    @o_2("/api/Superior/MerchantManage/OpratorBindCipUser")
    v8.f_2<BaseResponse<AddOperBean>> operatorBindCipUser(@a_2 BindCipUserAuthParam bindCipUserAuthParam);

    /**
     * The lookup takes only the device serial number and returns an Integer.
     */
    @f_2("/api/Superior/Device/GetKdBelongSuperior")
    v8.f_2<BaseResponse<Integer>> getKdBelongSuperior(@t_2("deviceSn") String str);

    @o_2("/api/Superior/FullEle/GetFullEleAccountListForKD")
    v8.f_2<BaseResponse<ArrayList<FullEleAccountBean>>> getFullEleAccountListForKd(@a_2 GetFullEleAccountParam getFullEleAccountParam);

    @o_2("/api/Superior/FullEle/SetMerFullEleOpratorConfig")
    v8.f_2<BaseResponse<Object>> setMerFullEleOperatorConfig(@a_2 SetFullEleOperParam setFullEleOperParam);

    @f_2("/api/Superior/FullEle/GetSuperiorId")
    v8.f_2<BaseResponse<Integer>> getSuperiorId(@t_2("pid") String str);

    /**
     * Verify and state both return FullEleAuthBean but take different parameter types.
     */
    @o_2("/api/Superior/FullEle/GetFullEleMerchantAuthVerifyForKD")
    v8.f_2<BaseResponse<FullEleAuthBean>> getFullEleMerchantAuthVerifyForKd(@a_2 FullEleAuthParam fullEleAuthParam);

    @o_2("/api/Superior/FullEle/GetFullEleMerchantAuthStateForKD")
    v8.f_2<BaseResponse<FullEleAuthBean>> getFullEleMerchantAuthStateForKd(@a_2 MerchantParam merchantParam);

    @o_2("/api/Superior/FullEle/GetFullEleInvoiceInfo")
    v8.f_2<BaseResponse<FullEleInfoBean>> getFullEleInvoiceInfo(@a_2 MerchantParam merchantParam);

    /**
     * Refresh returns SellerInfoBean, not the FullEleInfoBean returned by the get call above.
     */
    @o_2("/api/Superior/FullEle/RefreshFullEleInvoiceInfo")
    v8.f_2<BaseResponse<SellerInfoBean>> refreshFullEleInvoiceInfo(@a_2 MerchantParam merchantParam);

    @o_2("/api/Superior/FullEle/QueryRefinedOilInfo")
    v8.f_2<BaseResponse<OilCatalogAuthsBean>> queryRefinedOilInfo(@a_2 MerchantParam merchantParam);

    /**
     * Update and statistics share both the parameter type and the result type.
     */
    @o_2("/api/Superior/FullEle/UpdateRefinedOilInfoSync")
    v8.f_2<BaseResponse<RefinedOilStatisticsInfosBean>> updateRefinedOilInfoSync(@a_2 QueryOilInfoParam queryOilInfoParam);

    @o_2("/api/Superior/FullEle/QueryRefinedOilStatistics")
    v8.f_2<BaseResponse<RefinedOilStatisticsInfosBean>> queryRefinedOilStatistics(@a_2 QueryOilInfoParam queryOilInfoParam);

    @o_2("/api/Superior/FullEle/SendFullEleAccountVerifyForKD")
    v8.f_2<BaseResponse<AddFullEleAccountBean>> sendFullEleAccountVerifyForKd(@a_2 FullEleAccountVerifyParam fullEleAccountVerifyParam);

    /**
     * The path segment "device" is lowercase here, unlike "Device" in GetKdBelongSuperior.
     */
    @o_2("/api/Superior/device/SDBLoginRecord")
    v8.f_2<BaseResponse<Object>> sdbLoginRecord(@a_2 MerchantParam merchantParam);

    /**
     * This group uses the lowercase "merchant/commonsetting" prefix; the group from
     * GetInvoiceSetting on uses "Merchant/CommonSetting".
     */
    @o_2("/api/merchant/commonsetting/GetMerchantGoodList")
    v8.f_2<BaseResponse<MerchantGoodsBean>> getMerchantGoodList(@a_2 MerchantGoodsParam merchantGoodsParam);

    /**
     * Delete returns a Boolean and save returns a Long, though both send the same item bean.
     */
    @o_2("/api/merchant/commonsetting/DelMerchantGoodItem")
    v8.f_2<BaseResponse<Boolean>> deleteMerchantGoodItem(@a_2 MerchantGoodsItemBean merchantGoodsItemBean);

    @o_2("/api/merchant/commonsetting/SaveMerchantGoodItem")
    v8.f_2<BaseResponse<Long>> saveMerchantGoodItem(@a_2 MerchantGoodsItemBean merchantGoodsItemBean);

    @o_2("/api/merchant/commonsetting/MatchItemName")
    v8.f_2<BaseResponse<SpbmBean>> matchItemName(@a_2 SpbmQueryParam spbmQueryParam);

    @o_2("/api/Merchant/CommonSetting/GetInvoiceSetting")
    v8.f_2<BaseResponse<InvoiceSettingBean>> getInvoiceSetting(@a_2 MerchantParam merchantParam);

    @o_2("/api/Merchant/CommonSetting/SaveInvoiceSetting")
    v8.f_2<BaseResponse<Object>> saveInvoiceSetting(@a_2 InvoiceSettingParam invoiceSettingParam);

    @o_2("/api/Merchant/CommonSetting/SellerInfo")
    v8.f_2<BaseResponse<MerchantBankAndAccountBean>> getSellerInfo(@a_2 MerchantSetParam merchantSetParam);

    @o_2("/api/Merchant/CommonSetting/SetSingleSellerInfo")
    v8.f_2<BaseResponse<Boolean>> setSingleSellerInfo(@a_2 MerchantSetParam merchantSetParam);

    @o_2("/api/Merchant/CommonSetting/GetPurchaserList")
    v8.f_2<BaseResponse<List<PurchaserResultBean>>> getPurchaserList(@a_2 PurchaserNameParam purchaserNameParam);

    @o_2("/api/Merchant/CommonSetting/GetMerchantItemDefine")
    v8.f_2<BaseResponse<List<MerchantGoodsItemBean>>> getMerchantItemDefine(@a_2 MerchantGoodsParam merchantGoodsParam);

    /**
     * ReportTrade and CheckInvoiceState send the same InvoiceRequestParam.
     */
    @o_2("/api/Merchant/InvoiceManage/ReportTrade")
    v8.f_2<BaseResponse<TradeResultBean>> reportTrade(@a_2 InvoiceRequestParam invoiceRequestParam);

    @o_2("/api/Merchant/InvoiceManage/GetInvoiceAmount")
    v8.f_2<BaseResponse<InvoiceAmountBean>> getInvoiceAmount(@a_2 MerchantParam merchantParam);

    /**
     * TryIssueParam is shared by this red call, TryIssueFullEleInvoice and InvoiceIssued.
     */
    @o_2("/api/Merchant/InvoiceManage/InvoiceRed")
    v8.f_2<BaseResponse<RedResultBean>> invoiceRed(@a_2 TryIssueParam tryIssueParam);

    @o_2("/api/Merchant/InvoiceManage/CheckInvoiceState")
    v8.f_2<BaseResponse<Object>> checkInvoiceState(@a_2 InvoiceRequestParam invoiceRequestParam);

    /**
     * Uses lowercase "query"; BatchCancelTrade and the calls after it use "Query".
     */
    @o_2("/api/Merchant/query/QueryOrder")
    v8.f_2<BaseResponse<QueryOrdersBean>> queryOrder(@a_2 QueryOrderParam queryOrderParam);

    @o_2("/api/Merchant/query/QueryOrderDetail")
    v8.f_2<BaseResponse<OrderDetailBean>> queryOrderDetail(@a_2 MerchantParam merchantParam);

    @o_2("/api/Merchant/query/QueryPrintInvoiceInfo")
    v8.f_2<BaseResponse<QueryPrintInvoiceInfoBean>> queryPrintInvoiceInfo(@a_2 MerchantParam merchantParam);

    /**
     * This is the only path outside the Register, Superior and Merchant prefixes.
     */
    @o_2("/api/Invoice/SendInvoiceEmail")
    v8.f_2<BaseResponse<Object>> sendInvoiceEmail(@a_2 SendEmailParam sendEmailParam);

    @o_2("/api/Merchant/Query/BatchCancelTrade")
    v8.f_2<BaseResponse<Object>> batchCancelTrade(@a_2 CancelTradeParam cancelTradeParam);

    @o_2("/api/Merchant/Query/TryIssueFullEleInvoice")
    v8.f_2<BaseResponse<TryIssueBean>> tryIssueFullEleInvoice(@a_2 TryIssueParam tryIssueParam);

    @o_2("/api/Merchant/Query/InvoiceIssued")
    v8.f_2<BaseResponse<QueryIssuedBean>> queryInvoiceIssued(@a_2 TryIssueParam tryIssueParam);

    /**
     * This is the only TaxManage call.
     */
    @o_2("/api/Merchant/TaxManage/GetAllInvoiceTypeList")
    v8.f_2<BaseResponse<List<InvoiceTypeBean>>> getAllInvoiceTypeList(@a_2 MerchantParam merchantParam);

    @o_2("/api/Merchant/Query/GetStaticsInfoByProduct")
    v8.f_2<BaseResponse<List<InvoiceProductStatisBean>>> getStaticsInfoByProduct(@a_2 InvoiceProductStatisParam invoiceProductStatisParam);
}
