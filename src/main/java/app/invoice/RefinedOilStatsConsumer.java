/*
 * Handles the Rx result of the refined-oil stock requests for a RefinedOilStatsViewModel. Kind 0
 * is the success consumer and posts a successful statistics bean to statisticsInfo; any other kind
 * is the error consumer. Both paths clear the view model's loading state except when a success is
 * posted.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.RefinedOilStatisticsInfosBean;

import java.util.Objects;

import app.rxadapter.AppUtils;
import app.ui.base.BaseViewModel;

/**
 * Used in pairs by queryStock and syncStock: kind 0 for onNext, kind 1 for onError.
 */
public final class RefinedOilStatsConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final RefinedOilStatsViewModel owner;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Mirrors case 3 of ActivityCallbacks.
            case 0: {
                RefinedOilStatsViewModel viewModel = this.owner;
                BaseResponse baseResponse = (BaseResponse) obj;
                Objects.requireNonNull(viewModel);
                // hideLoading runs for a null response or any error; a toast is shown only for a non-empty message.
                // errCode 0 returns before reaching it.
                if (baseResponse != null) {
                    if (baseResponse.getErrCode() == 0) {
                        viewModel.statisticsInfo.postValue((RefinedOilStatisticsInfosBean) baseResponse.getObj());
                        return;
                    }
                    if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                        AppUtils.showToast(baseResponse.getErrMsg());
                    }
                }
                viewModel.hideLoading();
                return;
            }
            // Any kind other than 0: obj is the Throwable, loading is cleared first and the error
            // is only printed, with no toast.
            default:
                BaseViewModel baseViewModel = this.owner;
                Throwable th = (Throwable) obj;
                baseViewModel.hideLoading();
                th.printStackTrace();
                return;
        }
    }

    /**
     * kind is not checked; any value other than 0 selects the error branch.
     */
    public RefinedOilStatsConsumer(RefinedOilStatsViewModel refinedOilStatsViewModel, int i) {
        this.kind = i;
        this.owner = refinedOilStatsViewModel;
    }
}
