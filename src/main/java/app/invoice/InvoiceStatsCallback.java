/*
 * Provides five RxJava callbacks for MerchantViewModel, chosen by type. Type 1 handles invoice
 * amount totals and type 3 handles seller information. Types 0, 2 and any other value handle
 * errors, and each resets a different part of the view model state. Each branch casts the value to
 * what its role expects, so wiring a type to the wrong stream fails with ClassCastException.
 */
package app.invoice;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;
import app.rxadapter.AppUtils;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.InvoiceAmountBean;
import com.bellaza.einvoice.net.bean.SellerInfoBean;

import java.util.Objects;

public final class InvoiceStatsCallback implements Consumer {
    public final int type;
    public final MerchantViewModel viewModel;

    public InvoiceStatsCallback(MerchantViewModel viewModel, int i) {
        this.type = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                MerchantViewModel merchantViewModel = this.viewModel;
                Throwable th = (Throwable) obj;
                // This error path only turns sellerLoading off and does not call hideLoading.
                merchantViewModel.sellerLoading.postValue(false);
                th.printStackTrace();
                return;
            case 1:
                MerchantViewModel merchantViewModel2 = this.viewModel;
                BaseResponse baseResponse = (BaseResponse) obj;
                Objects.requireNonNull(merchantViewModel2);
                if (baseResponse != null) {
                    MutableLiveData o2;
                    Object obj2;
                    if (baseResponse.getErrCode() == 0) {
                        InvoiceAmountBean invoiceAmountBean = (InvoiceAmountBean) baseResponse.getObj();
                        // The bean is edited in place before posting, so invoiceAmount receives
                        // the same normalised object. A null bean is still posted.
                        if (invoiceAmountBean != null) {
                            // Each of the three totals is rewritten from the string -0.0 to 0.0 so
                            // zero never shows a minus sign. For example, MonthTotalAmount "-0.0"
                            // is posted as "0.0", while "-0.5" is left as it is.
                            if ("-0.0".equals(invoiceAmountBean.MonthTotalAmount)) {
                                invoiceAmountBean.MonthTotalAmount = "0.0";
                            }
                            if ("-0.0".equals(invoiceAmountBean.SeasonTotalAmount)) {
                                invoiceAmountBean.SeasonTotalAmount = "0.0";
                            }
                            if ("-0.0".equals(invoiceAmountBean.YearTotalAmount)) {
                                invoiceAmountBean.YearTotalAmount = "0.0";
                            }
                        }
                        o2 = merchantViewModel2.invoiceAmount;
                        obj2 = (InvoiceAmountBean) baseResponse.getObj();
                    } else if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                        AppUtils.showToast(baseResponse.getErrMsg());
                        o2 = merchantViewModel2.storeLoading;
                        obj2 = false;
                    } else {
                        return;
                    }
                    o2.postValue(obj2);
                    return;
                }
                return;
            case 2:
                MerchantViewModel merchantViewModel3 = this.viewModel;
                Throwable th2 = (Throwable) obj;
                Objects.requireNonNull(merchantViewModel3);
                AppUtils.showToast("异常错误");
                merchantViewModel3.hideLoading();
                th2.printStackTrace();
                return;
            case 3:
                MerchantViewModel merchantViewModel4 = this.viewModel;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                Objects.requireNonNull(merchantViewModel4);
                // A null response only clears typesLoading. For type 3, hideLoading runs
                // afterwards in every case.
                if (baseResponse2 == null) {
                    merchantViewModel4.typesLoading.postValue(false);
                } else if (baseResponse2.getErrCode() == 0) {
                    merchantViewModel4.sellerInfo.postValue((SellerInfoBean) baseResponse2.getObj());
                } else if (!TextUtils.isEmpty(baseResponse2.getErrMsg())) {
                    merchantViewModel4.typesLoading.postValue(false);
                    // One exact "operation too frequent" server message is replaced by a shorter
                    // toast text. Any other message is shown as received.
                    if (baseResponse2.getErrMsg().equals("操作过于频繁，已提交稍后执行:")) {
                        AppUtils.showToast("操作过于频繁，请稍后执行");
                    } else {
                        AppUtils.showToast(baseResponse2.getErrMsg());
                    }
                }
                merchantViewModel4.hideLoading();
                return;
            default:
                MerchantViewModel merchantViewModel5 = this.viewModel;
                Throwable th3 = (Throwable) obj;
                // The default error path reports failure by posting -2 to pageOffset instead of
                // hiding loading.
                merchantViewModel5.pageOffset.postValue(-2);
                th3.printStackTrace();
                return;
        }
    }
}
