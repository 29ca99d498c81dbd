package app.invoice;

import com.bellaza.einvoice.net.bean.InvoiceProductStatisBean;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;
import com.bellaza.einvoice.net.bean.RefinedOilStatisticsInfosBean;

import java.util.List;
import java.util.Objects;

import app.einvoice.InvoiceRepository;
import app.ui.base.BaseViewModel;

/**
 * Loads refined oil statistics for screens that observe its public fields.
 */
public final class RefinedOilStatsViewModel extends BaseViewModel {

    public InvoiceRepository repository = new InvoiceRepository();

    public androidx.lifecycle.o_2<RefinedOilStatisticsInfosBean> statisticsInfo = new androidx.lifecycle.o_2<>();

    public androidx.lifecycle.o_2<OilCatalogAuthsBean> catalogAuths = new androidx.lifecycle.o_2<>();

    public androidx.lifecycle.o_2<List<InvoiceProductStatisBean>> productStatistics = new androidx.lifecycle.o_2<>();


    /**
     * params is sent as given. Unlike the load methods of FullEleAccountViewModel and
     * GoodsTaxViewModel, this one does not fill merchant or store IDs from SessionState, and it
     * does not call showLoading.
     */
    public final void loadStatistics(MerchantParam params) {
        InvoiceRepository repo = repository;
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        v8.g_2 observable = repo.transform(repo.api.stateStatistics(params)).q(m9.a_2.b).o(w8.a_2.a());
        p8.d_2 proxy = (p8.d_2) db.f_2.c(com.uber.autodispose.android.lifecycle.a_2.b(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        StatisticsResponseCallback onSuccess = new StatisticsResponseCallback(this, 0);
        InvoiceListCallback onError = new InvoiceListCallback(this, 0);
        v8.c_2 scope = proxy.a;
        d9.f_2 observer = new d9.f_2<>(onSuccess, onError);
        Objects.requireNonNull(observer, "observer is null");
        try {
            observable.d(new p8.g_2<>(scope, observer));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.a_2.c(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

}
