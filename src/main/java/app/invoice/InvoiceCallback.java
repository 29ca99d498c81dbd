/*
 * Groups four RxJava callbacks for MerchantViewModel, chosen by type. Types 0 and 2 are error
 * consumers that show a fixed toast, hide loading and print the trace. Type 1 reads the total from
 * an order query, and any other type publishes the invoice type list. Neither response branch
 * calls hideLoading.
 */
package app.invoice;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.common.LogUtils;
import io.reactivex.functions.Consumer;
import app.rxadapter.AppUtils;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.QueryOrdersBean;

import java.util.List;
import java.util.Objects;

public final class InvoiceCallback implements Consumer {
    public final int type;
    public final MerchantViewModel viewModel;

    public InvoiceCallback(MerchantViewModel viewModel, int i) {
        this.type = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                MerchantViewModel merchantViewModel = this.viewModel;
                Throwable th = (Throwable) obj;
                Objects.requireNonNull(merchantViewModel);
                AppUtils.showToast("认证失败,异常错误");
                merchantViewModel.hideLoading();
                th.printStackTrace();
                return;
            case 1:
                MerchantViewModel merchantViewModel2 = this.viewModel;
                BaseResponse baseResponse = (BaseResponse) obj;
                Objects.requireNonNull(merchantViewModel2);
                LogUtils.logDebug("queryIssueExpOrder response:" + baseResponse);
                // Only a successful response posts the total into pageLimit. A null or failed
                // response is dropped with no toast and no change to loading.
                if (baseResponse != null && baseResponse.getErrCode() == 0) {
                    merchantViewModel2.pageLimit.postValue((((QueryOrdersBean) baseResponse.getObj()).total));
                    return;
                }
                return;
            case 2:
                MerchantViewModel merchantViewModel3 = this.viewModel;
                Throwable th2 = (Throwable) obj;
                Objects.requireNonNull(merchantViewModel3);
                AppUtils.showToast("获取销方银行账号信息失败");
                merchantViewModel3.hideLoading();
                th2.printStackTrace();
                return;
            default:
                MerchantViewModel merchantViewModel4 = this.viewModel;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                Objects.requireNonNull(merchantViewModel4);
                LogUtils.logDebug("getAllInvoiceTypeList response:" + baseResponse2);
                // Success posts the list to invoiceTypes. An error with a message shows it as a
                // toast and sets merchantLoading to false. An error without a message, or a null
                // response, changes nothing.
                if (baseResponse2 != null) {
                    // o2 and obj2 hold the target LiveData and its value, so one postValue call at
                    // the end serves the error-with-message branch.
                    MutableLiveData o2;
                    Object obj2;
                    if (baseResponse2.getErrCode() == 0) {
                        merchantViewModel4.invoiceTypes.postValue(((List) baseResponse2.getObj()));
                        return;
                    } else if (!TextUtils.isEmpty(baseResponse2.getErrMsg())) {
                        AppUtils.showToast(baseResponse2.getErrMsg());
                        o2 = merchantViewModel4.merchantLoading;
                        obj2 = false;
                    } else {
                        return;
                    }
                    o2.postValue(obj2);
                    return;
                }
                return;
        }
    }
}
