package shared;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.FullEleInfoBean;
import com.bellaza.einvoice.net.bean.InvoiceAmountBean;
import com.bellaza.einvoice.net.bean.MerchantsBean;

import java.util.ArrayList;

import app.einvoice.InvoiceRepository;
import app.einvoice.flow.SettingFragment;
import app.invoice.SessionState;
import app.rxadapter.AppUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Refresh of the settings page: the merchants the account works for (userInfosLiveData), the
 * merchant's invoice totals with its service end time (syncLiveData) and its full-electronic info
 * (straight into SessionState). stateLiveData is true while the refresh runs.
 */
public class SettingHelperViewModel extends ViewModel {

    public SettingFragment host;
    public InvoiceRepository repository = new InvoiceRepository();
    public StateLiveData stateLiveData = new StateLiveData();
    public MutableLiveData<InvoiceAmountBean> syncLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<MerchantsBean>> userInfosLiveData = new MutableLiveData<>();

    /** true starts a refresh of the merchants and the invoice totals. */
    public final void setLoading(boolean loading) {
        stateLiveData.setValue(loading);
        if (!loading) {
            return;
        }
        request(repository.api.getMerIdentityList(), merchants -> {
            stateLiveData.setValue(false);
            userInfosLiveData.setValue(merchants);
        });
        if (SessionState.isMerchantSelected()) {
            request(repository.api.getInvoiceAmount(SessionState.buildMerchantParam()), syncLiveData::setValue);
        }
    }

    /** Reads the merchant's full-electronic info again and shows it. */
    public final void refreshFullEleInfo() {
        request(repository.api.getFullEleInvoiceInfo(SessionState.buildMerchantParam()), info -> {
            SessionState.fullEleInfo = (FullEleInfoBean) info;
            if (host != null && host.binding != null) {
                host.updateMerchantInfo();
            }
        });
    }

    private <T> void request(Observable<BaseResponse<T>> call, Consumer<T> onResult) {
        repository.transform(call).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    BaseResponse<T> result = (BaseResponse<T>) response;
                    if (result.getErrCode() == 0) {
                        onResult.accept(result.getObj());
                    } else {
                        stateLiveData.setValue(false);
                        AppUtils.showToast(result.getErrMsg());
                    }
                }, error -> {
                    stateLiveData.setValue(false);
                    AppUtils.showToast("刷新失败");
                });
    }
}
