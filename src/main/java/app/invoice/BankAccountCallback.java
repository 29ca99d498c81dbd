/*
 * Handles the results of merchant lookups for a MerchantViewModel, and the constructor's type
 * picks the branch. Type 0 reacts to an error by clearing storeLoading. Type 1 reads a bank
 * account response. Any other value reacts to an error by showing a toast and clearing
 * typesLoading. A successful response stores the bank account bean both in the view model's live
 * data and in SessionState, so readers of either see the same object.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;

import java.util.Objects;

import app.rxadapter.AppUtils;

/**
 * Implements the untyped RxJava Consumer, so accept receives Object and each branch casts it to
 * what its stream delivers.
 */
public final class BankAccountCallback implements io.reactivex.functions.Consumer {
    /**
     * Selects the branch accept runs; it is fixed at construction, so one instance serves one kind
     * of stream.
     */
    public final int type;
    public final MerchantViewModel viewModel;

    public BankAccountCallback(MerchantViewModel merchantViewModel, int i) {
        this.type = i;
        this.viewModel = merchantViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                MerchantViewModel merchantViewModel = this.viewModel;
                Throwable th = (Throwable) obj;
                merchantViewModel.storeLoading.postValue(Boolean.FALSE);
                th.printStackTrace();
                return;
            case 1:
                MerchantViewModel merchantViewModel2 = this.viewModel;
                BaseResponse baseResponse = (BaseResponse) obj;
                Objects.requireNonNull(merchantViewModel2);
                // A null response skips both success and error handling but still reaches
                // hideLoading below.
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        merchantViewModel2.bankAccount.postValue((MerchantBankAndAccountBean) baseResponse.getObj());
                        SessionState.bankAccount = (MerchantBankAndAccountBean) baseResponse.getObj();
                    } else {
                        // Fallback toast text, replaced by the server's message whenever errMsg is
                        // non-empty.
                        String str = "获取销方银行账号信息失败";
                        if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                            str = baseResponse.getErrMsg();
                        }
                        AppUtils.showToast(str);
                    }
                }
                // Reached after success, an error code or a null response, so loading is hidden
                // for every response in this branch.
                merchantViewModel2.hideLoading();
                return;
            default:
                MerchantViewModel merchantViewModel3 = this.viewModel;
                // The cast assumes only Throwables reach this branch; any other object throws
                // ClassCastException.
                Throwable th2 = (Throwable) obj;
                Objects.requireNonNull(merchantViewModel3);
                AppUtils.showToast("获取销方信息失败,异常错误");
                merchantViewModel3.typesLoading.postValue(Boolean.FALSE);
                merchantViewModel3.hideLoading();
                th2.printStackTrace();
                return;
        }
    }
}
