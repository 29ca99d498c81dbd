/*
 * Keeps one process-wide instance that exposes an InvoiceApi pointed at a test or live base URL
 * and wraps API observables in a shared pipeline. Callers must run init first, because invoiceApi
 * stays null until then.
 */
package app.einvoice;

import android.content.Context;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

import network.AppContext;

import com.google.gson.Gson;

import app.invoice.ResponseCallbacks;
import app.invoice.ResponseDispatcher;
import app.invoice.ResultHandler;
import app.invoice.SessionState;

import io.reactivex.Observable;

public final class ApiManager {
    public Context context;
    public InvoiceApi invoiceApi;
    public AtomicBoolean initialized = new AtomicBoolean(false);

    // Applies the shared scheduling and response/error handling to an API call.
    public final synchronized Observable applySchedulers(Observable observable) {
        Scheduler scheduler = Schedulers.io();
        Observable subscribed = observable.subscribeOn(scheduler);
        Observable unsubscribed = subscribed.unsubscribeOn(scheduler);
        Observable mapped = unsubscribed.flatMap(ResponseCallbacks.MODE_RETRY_LOGIN);
        ResultHandler errorHandler = new ResultHandler(this, 2);
        // retryWhen sits after flatMap, so errors raised by the mapping step also reach
        // ResultHandler, and each retry resubscribes the whole chain, repeating the request.
        Observable withErrorHandling = mapped.retryWhen(errorHandler);
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 3);
        // doOnError sees only the errors that ResultHandler lets through instead of retrying.
        return withErrorHandling.doOnError(dispatcher);
    }

    public static ApiManager getInstance() {
        return Holder.instance;
    }

    /**
     * Built the first time getInstance reads Holder, and JVM class initialisation runs that
     * creation once, even across threads.
     */
    public static final class Holder {
        public static ApiManager instance = new ApiManager();
    }

    public final void init(Context context) {
        this.context = context;
        if (SessionState.isTestMode()) {
            Gson jsonParser = AppContext.gson;
            AppContext.Holder.instance.setBaseUrl("https://webapp-test.service.example/");
        } else {
            Gson jsonParser2 = AppContext.gson;
            AppContext.Holder.instance.setBaseUrl("https://webapp.service.example/");
        }
        // Created after setBaseUrl, so it reads the retrofit field as that call leaves it.
        this.invoiceApi = (InvoiceApi) AppContext.Holder.instance.retrofit.create(InvoiceApi.class);
    }
}
