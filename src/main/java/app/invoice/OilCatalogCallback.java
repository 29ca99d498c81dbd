/*
 * A consumer for RefinedOilStatsViewModel requests, where kind selects its role. Kind 0 handles
 * the oil-catalog authorisation response and any other kind handles a stream error. Every path
 * clears loading except a successful response.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;

import app.rxadapter.AppUtils;

public final class OilCatalogCallback implements io.reactivex.functions.Consumer {
    public final int kind;
    public final RefinedOilStatsViewModel owner;

    public OilCatalogCallback(RefinedOilStatsViewModel owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                RefinedOilStatsViewModel statsViewModel = this.owner;
                BaseResponse response = (BaseResponse) value;
                if (response != null) {
                    if (response.getErrCode() == 0) {
                        statsViewModel.catalogAuths.postValue((OilCatalogAuthsBean) response.getObj());
                        // Success returns here without calling hideLoading, so the loading state
                        // stays as it was.
                        return;
                    }
                    // An error with an empty message only clears loading. An error with a message
                    // is toasted and then clears loading below, the same as a null response.
                    if (TextUtils.isEmpty(response.getErrMsg())) {
                        statsViewModel.hideLoading();
                        return;
                    }
                    AppUtils.showToast(response.getErrMsg());
                }
                statsViewModel.hideLoading();
                break;
            default:
                RefinedOilStatsViewModel viewModel = this.owner;
                Throwable e = (Throwable) value;
                viewModel.hideLoading();
                e.printStackTrace();
                break;
        }
    }
}
