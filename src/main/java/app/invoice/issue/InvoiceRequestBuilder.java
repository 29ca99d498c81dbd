/*
 * Turns a goods list and purchaser data into an InvoiceRequestParam, then submits it for an
 * invoice state check. buildRequest checks authorization, copies the purchaser fields, and fills
 * merchant identity, address and bank from SessionState. It converts each goods item into an
 * OrderItemBean, and for special type 106 it attaches real estate rental data, with the dates
 * reformatted by formatRentDate. After logging the request as JSON, it hands it to the view
 * model's repository on an io thread, with results delivered on the main thread and the
 * subscription tied to the lifecycle owner's destruction.
 */
package app.invoice.issue;

import android.text.TextUtils;

import app.chinese.FileUtil;
import app.common.LogUtils;
import app.einvoice.InvoiceRepository;
import app.invoice.InvoiceViewModel;
import app.invoice.MultiCallback;
import app.invoice.PurchaserInfoCallback;
import app.invoice.SessionState;
import util.AppUtils;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.MerchantAddressAndPhoneBean;
import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;
import com.bellaza.einvoice.net.bean.OrderItemBean;
import com.bellaza.einvoice.net.bean.SpecialInvoiceRealEstateBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InvoiceRequestBuilder {
    public InvoiceViewModel repository;

    public InvoiceRequestBuilder(InvoiceViewModel viewModel) {
        this.repository = viewModel;
    }

    /**
     * The parameters after the list are the remarks, the invoice type, the special invoice type
     * and optional purchaser data. Returns null when authorization fails, when a 106 request has
     * an item without a count, or when its real estate detailed address is empty; otherwise it
     * returns the built request.
     */
    public final InvoiceRequestParam buildRequest(List<? extends Goods> list, String str, String str2, String str3, PurchaserInfo purchaserInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "goodsList");
        // Either failed check returns null before anything is built, and the basic licence case
        // also shows a toast.
        if (SessionState.rejectIfUnauthorized()) {
            return null;
        }
        if (!SessionState.supportsNewInvoiceFlow()) {
            app.rxadapter.AppUtils.showToast("基础版授权不支持该操作");
            return null;
        }

        // The position in this label array becomes TaxFreeType, so a goods item whose tax-free
        // label equals the third entry gets "2".
        String[] strArr = {"正常税率", "出口免税和其他免税优惠政策", "不征增值税", "普通零税率"};
        InvoiceRequestParam invoiceRequestParam2 = new InvoiceRequestParam();
        // Without purchaser data, every purchaser field of the request is left unset.
        if (purchaserInfo != null) {
            invoiceRequestParam2.PurchaserInfoFlag = purchaserInfo.purchaserType;
            invoiceRequestParam2.PurchaserName = purchaserInfo.purchaserName;
            invoiceRequestParam2.PurchaserTaxID = purchaserInfo.taxId;
            invoiceRequestParam2.PurchaserAddr = purchaserInfo.address;
            invoiceRequestParam2.PurchaserPhone = purchaserInfo.phone;
            invoiceRequestParam2.PurchaserBank = purchaserInfo.bank;
            invoiceRequestParam2.PurchaserAccount = purchaserInfo.account;
            invoiceRequestParam2.PurchaserEmail = purchaserInfo.email;
        }

        invoiceRequestParam2.CommDeviceSN = SessionState.pendingMerchantKey;
        invoiceRequestParam2.MerchantID = SessionState.merchantId;
        invoiceRequestParam2.MerchantStoreID = SessionState.storeId;
        invoiceRequestParam2.EtaxLoginName = SessionState.selectedFullEleAccount;
        List<MerchantAddressAndPhoneBean> list2 = SessionState.fullEleInfo.MerchantAddressAndPhoneList;
        // Only the first address-and-phone entry is used; a null or empty list leaves both fields
        // unset.
        if (list2 != null && list2.size() > 0) {
            invoiceRequestParam2.MerchantAddress = SessionState.fullEleInfo.MerchantAddressAndPhoneList.get(0).MerchantAddress;
            invoiceRequestParam2.MerchantPhone = SessionState.fullEleInfo.MerchantAddressAndPhoneList.get(0).MerchantPhone;
        }

        List<MerchantBankAndAccountBean> list3 = SessionState.fullEleInfo.MerchantBankAndAccountList;
        if (list3 != null && list3.size() > 0) {
            invoiceRequestParam2.MerchantBank = SessionState.fullEleInfo.MerchantBankAndAccountList.get(0).MerchantBank;
            invoiceRequestParam2.MerchantBankAccount = SessionState.fullEleInfo.MerchantBankAndAccountList.get(0).MerchantBankAccount;
        }

        // The session bank account fills only the bank or account values still empty after the
        // first list entry was read, so list data takes precedence.
        if (SessionState.bankAccount != null) {
            if (TextUtils.isEmpty(invoiceRequestParam2.MerchantBank)) {
                invoiceRequestParam2.MerchantBank = SessionState.bankAccount.getCrvBankSet();
            }

            if (TextUtils.isEmpty(invoiceRequestParam2.MerchantBankAccount)) {
                invoiceRequestParam2.MerchantBankAccount = SessionState.bankAccount.getCrvBankAccountSet();
            }
        }

        invoiceRequestParam2.Remarks = str;
        invoiceRequestParam2.InvoiceType = str2;
        invoiceRequestParam2.ItemList = new ArrayList();
        // Items keep the order of the goods list.
        for (Goods next : list) {
            OrderItemBean orderItemBean = new OrderItemBean();
            // For special type 106, every item needs a count; the first item without one shows a
            // toast and abandons the whole request with null.
            if (kotlin.jvm.internal.Intrinsics.areEqual(str3, "106") && TextUtils.isEmpty(next.getCount())) {
                app.rxadapter.AppUtils.showToast("不动产经营租赁服务发票，商品数量不能为空");
                return null;
            }

            // The bean is added before its fields are set; the list holds the same object, so the
            // later assignments still appear in the request.
            invoiceRequestParam2.ItemList.add(orderItemBean);
            orderItemBean.Amount = next.getMoney();
            orderItemBean.Unit = next.getUnit();
            orderItemBean.Specifications = next.getStandard();
            orderItemBean.ItemName = next.getItemName();
            orderItemBean.CatalogCode = next.getCatalogCode();
            orderItemBean.CatalogName = next.getCatalogName();
            orderItemBean.CatalogShortName = next.getCatalogShortName();
            // Tax is computed from the line's money and tax rate by AppUtils.calculateTax rather
            // than taken from the goods item.
            orderItemBean.Tax = AppUtils.calculateTax(next.getMoney(), next.getTaxRate());
            orderItemBean.TaxRate = next.getTaxRate();
            orderItemBean.UnitPrice = next.getPrice();
            orderItemBean.Quantity = next.getCount();
            orderItemBean.PreferentialPolicy = next.getYhzcData();
            // The three discount fields are copied only when the discount amount is non-empty;
            // otherwise they stay unset.
            if (!TextUtils.isEmpty(next.getDiscountAmount())) {
                orderItemBean.DiscountAmountWithTax = next.getDiscountAmount();
                orderItemBean.DiscountTax = next.getDiscountTax();
                orderItemBean.DiscountAmountTaxExcluded = next.getDiscountAmountTaxExcluded();
            }
            if (!TextUtils.isEmpty(next.getTaxFreeData())) {
                int i = 0;
                // The counter i moves in step with i2, so the matched index becomes TaxFreeType; a
                // non-empty label that matches no entry leaves TaxFreeType unset.
                for (int i2 = 0; i2 < 4; i2++) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(strArr[i2], next.getTaxFreeData())) {
                        orderItemBean.TaxFreeType = String.valueOf(i);
                        break;
                    }
                    i++;
                }
            } else {
                orderItemBean.TaxFreeType = null;
            }
        }

        // A null special type leaves SpecialInvoiceType unset and skips the real estate block.
        if (str3 != null) {
            invoiceRequestParam2.SpecialInvoiceType = str3;
            if (kotlin.jvm.internal.Intrinsics.areEqual(str3, "106")) {
                SpecialInvoiceRealEstateBean realEstateBean = SessionState.getRealEstateBean();
                // An empty detailed address returns null without a toast, unlike the earlier
                // refusals.
                if (android.text.TextUtils.isEmpty(realEstateBean.getDetailedAddress())) {
                    return null;
                }

                SpecialInvoiceRealEstateBean specialInvoiceRealEstateBean = new SpecialInvoiceRealEstateBean();
                specialInvoiceRealEstateBean.RealEstateCertSn = realEstateBean.getRealEstateCertSn();
                specialInvoiceRealEstateBean.Address = realEstateBean.getAddress();
                specialInvoiceRealEstateBean.DetailedAddress = realEstateBean.getDetailedAddress();

                String rentDateBegin = realEstateBean.getRentDateBegin();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rentDateBegin, "specialInvoiceRealEstateBean.rentDateBegin");
                // Both rent dates must be non-null, or the null check throws; each is converted by
                // formatRentDate.
                specialInvoiceRealEstateBean.RentDateBegin = formatRentDate(rentDateBegin);

                String rentDateEnd = realEstateBean.getRentDateEnd();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rentDateEnd, "specialInvoiceRealEstateBean.rentDateEnd");
                specialInvoiceRealEstateBean.RentDateEnd = formatRentDate(rentDateEnd);

                specialInvoiceRealEstateBean.AreaUnit = realEstateBean.getAreaUnit();
                specialInvoiceRealEstateBean.IsCrossRegion = realEstateBean.getIsCrossRegion();
                invoiceRequestParam2.RealEstateInfo = specialInvoiceRealEstateBean;
            }
        }

        // The full request is serialized with Gson into the debug log before sending.
        StringBuilder a2 = new StringBuilder("reportTrade param:");
        a2.append(new com.google.gson.Gson().toJson(invoiceRequestParam2));
        LogUtils.logDebug(a2.toString());

        InvoiceViewModel viewModel = this.repository;
        Objects.requireNonNull(viewModel);

        // The same two checks run again. The request is sent only if they pass, and the built
        // request is returned in either case.
        if (!SessionState.rejectIfUnauthorized()) {
            if (!SessionState.supportsNewInvoiceFlow()) {
                app.rxadapter.AppUtils.showToast("基础版授权不支持该操作");
            } else {
                viewModel.showLoading();
                InvoiceRepository invoiceRepository = viewModel.repository;
                // checkInvoiceState is wrapped by applySchedulers, subscribed on the io scheduler
                // and observed on the Android main thread, so the callbacks run on the main
                // thread.
                io.reactivex.Observable observable = invoiceRepository.applySchedulers(invoiceRepository.invoiceApi.checkInvoiceState(invoiceRequestParam2))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                // The subscription is disposed automatically when the lifecycle owner reaches ON_DESTROY
                com.uber.autodispose.AutoDisposeConverter converter = com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(viewModel.lifecycleOwner,
                        androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
                // On success, MultiCallback receives the response together with the request, while
                // PurchaserInfoCallback handles errors; the completion and subscription actions
                // are empty.
                MultiCallback onSuccess = new MultiCallback(viewModel, invoiceRequestParam2, 2);
                PurchaserInfoCallback onError = new PurchaserInfoCallback(viewModel, 1);
                com.uber.autodispose.ObservableSubscribeProxy scope = (com.uber.autodispose.ObservableSubscribeProxy) observable.as(converter);
                io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                Objects.requireNonNull(observer, "observer is null");
                // A NullPointerException from subscribe is rethrown unchanged; any other Throwable
                // is wrapped by FailureHelpers.subscribeFailure and thrown.
                try {
                    scope.subscribe(observer);
                } catch (NullPointerException ex) {
                    throw ex;
                } catch (Throwable ex) {
                    throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(ex, ex,
                            "Actually not, but can't throw other exceptions due to RS", ex);
                }
            }
        }

        return invoiceRequestParam2;
    }

    /**
     * A plain holder for purchaser fields, copied one to one into the request; purchaserType
     * becomes PurchaserInfoFlag.
     */
    public static final class PurchaserInfo {
        public int purchaserType;
        public String purchaserName;
        public String taxId;
        public String address;
        public String phone;
        public String bank;
        public String account;
        public String email;
    }

    /**
     * Parses text made of a four-digit year, two-digit month and two-digit day, each followed by
     * its Chinese unit character, and rewrites it as eight digits in yyyyMMdd order. Any parse
     * failure returns the input unchanged instead of throwing.
     */
    public final String formatRentDate(String str) {
        try {
            DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            String format2 = new SimpleDateFormat("yyyyMMdd").format(format.parse(str));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format2, "format2.format(format1.parse(time))");
            return format2;
        } catch (Exception unused) {
            return str;
        }
    }
}
