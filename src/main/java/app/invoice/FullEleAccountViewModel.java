package app.invoice;

import com.bellaza.einvoice.net.bean.AddFullEleAccountParam;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.net.bean.GetFullEleAccountParam;

import java.util.List;
import java.util.Objects;

import app.einvoice.InvoiceRepository;

/**
 * Backs the FullEle account screens. Each request method has the same shape: it shows loading,
 * builds the request, pairs a success and an error callback, and subscribes once, bound to the
 * owner's lifecycle.
 */
public class FullEleAccountViewModel extends MerchantViewModel {

    /**
     * One repository per view model instance, and all four requests go through it.
     */
    public InvoiceRepository repository2 = new InvoiceRepository();

    public androidx.lifecycle.o_2<String> message = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<String> title = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<String> accountNo = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Boolean> loading2 = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Boolean> success = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Boolean> verified = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Boolean> finished = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Integer> state = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<Integer> count = new androidx.lifecycle.o_2<>();
    public androidx.lifecycle.o_2<List<FullEleAccountBean>> accounts = new androidx.lifecycle.o_2<>();

    /**
     * 增加数电账号
     */
    public final void addAccount(AddFullEleAccountParam param) {
        // Loading is shown here but never hidden in this method, so hiding it is left to the
        // callbacks passed below.
        showLoading();
        InvoiceRepository repository = this.repository2;
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        v8.g_2 observable = repository.transform(repository.api.addFullEleAccount(param)).q(m9.a_2.b).o(w8.a_2.a());
        p8.d_2 proxy = (p8.d_2) db.f_2.c(com.uber.autodispose.android.lifecycle.a_2.b(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        // Kind numbers matter here. AddEleAccountCallback with 1 is the success handler, while the
        // same class with 0 is removeAccount's error handler.
        AddEleAccountCallback onSuccess = new AddEleAccountCallback(this, 1);
        BindAuthCallback onError = new BindAuthCallback(this, 0);
        v8.c_2 scope = proxy.a;
        d9.f_2 observer = new d9.f_2<>(onSuccess, onError);
        // The observer was just built, so this check never fails here.
        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException is rethrown unchanged. Any other Throwable goes, with the fixed
        // message, to the call in the second catch, and whatever that returns is thrown.
        try {
            observable.d(new p8.g_2<>(scope, observer));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.a_2.c(e, e, "Actually not, but can't throw other exceptions due to RS",
                    e);
        }
    }

    public final void removeAccount(String id) {
        showLoading();
        InvoiceRepository repository = this.repository2;
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        v8.g_2 observable = repository.transform(repository.api.removeFullEleAccount(id)).q(m9.a_2.b).o(w8.a_2.a());
        p8.d_2 proxy = (p8.d_2) db.f_2.c(com.uber.autodispose.android.lifecycle.a_2.b(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        SuperiorIdCallback onSuccess = new SuperiorIdCallback(this, 0);
        AddEleAccountCallback onError = new AddEleAccountCallback(this, 0);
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

    public final void loadAccounts(GetFullEleAccountParam param) {
        // The caller's param is changed in place. Merchant, store and template IDs are always
        // overwritten from SessionState, so anything the caller put in these three fields is lost.
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        param.AuthorityTemplateId = SessionState.authorityTemplateId;
        showLoading();
        InvoiceRepository repository = this.repository2;
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        v8.g_2 observable = repository.transform(repository.api.getFullEleAccountList(param)).q(m9.a_2.b).o(w8.a_2.a());
        p8.d_2 proxy = (p8.d_2) db.f_2.c(com.uber.autodispose.android.lifecycle.a_2.b(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        EleAccountListCallback onSuccess = new EleAccountListCallback(this, 0);
        SuperiorIdCallback onError = new SuperiorIdCallback(this, 1);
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

    public final void authorizeAccount(FullEleAuthParam param) {
        showLoading();
        // Work on the io scheduler, deliver on the main thread, dispose on ON_DESTROY
        v8.g_2 observable = repository2.verifyFullEleMerchantAuth(param).q(m9.a_2.b).o(w8.a_2.a());
        p8.d_2 proxy = (p8.d_2) db.f_2.c(com.uber.autodispose.android.lifecycle.a_2.b(this.lifecycleOwner,
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        // The success callback also receives the submitted param.
        MultiCallback onSuccess = new MultiCallback(this, param, 0);
        DelAccountCallback onError = new DelAccountCallback(this, 0);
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

    /** Checks the account's authorisation again once its SMS code has been verified. */
    public final void submitAuth(String account, String taxId) {
        checkMerchantAuth(account, taxId);
    }

}
