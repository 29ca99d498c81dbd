package app.einvoice;

import android.content.Context;

import g9.c0_2;
import g9.h;
import g9.u_2;

import java.util.concurrent.atomic.AtomicBoolean;

import network.AppContext;

import r7.i_2;

import app.invoice.ResponseCallbacks;
import app.invoice.ResponseDispatcher;
import app.invoice.ResultHandler;
import app.invoice.SessionState;

import reactive.f_2;

public final class ApiManager {
    public Context context;
    public InvoiceApi invoiceApi;
    public AtomicBoolean initialized = new AtomicBoolean(false);

    // Applies the shared scheduling and response/error handling to an API call.
    public final synchronized f_2 applySchedulers(f_2 observable) {
        v8.i_2 scheduler = m9.a_2.b;
        f_2 subscribed = observable.q(scheduler);
        c0_2 unsubscribed = new c0_2<>(subscribed, scheduler);
        f_2 mapped = new g9.i_2<>(unsubscribed).j(ResultHandler.INSTANCE);
        ResponseCallbacks errorHandler = new ResponseCallbacks(this, 2);
        u_2 withErrorHandling = new u_2<>(mapped, errorHandler);
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 3);
        return new h<>(withErrorHandling, dispatcher);
    }

    /**
     * Holder defers creating the instance until the first call, which Java class initialization
     * makes thread-safe.
     */
    public static ApiManager getInstance() {
        return Holder.instance;
    }

    public static final class Holder {
        public static ApiManager instance = new ApiManager();
    }

    /**
     * The base URL depends on SessionState.isTestMode() at the moment init runs.
     */
    public final void init(Context context) {
        this.context = context;
        if (SessionState.isTestMode()) {
            i_2 jsonParser = AppContext.gson;
            AppContext.Holder.instance.setBaseUrl("https://webapp-test.service.example/");
        } else {
            i_2 jsonParser2 = AppContext.gson;
            AppContext.Holder.instance.setBaseUrl("https://webapp.service.example/");
        }
        // Obtained only after the base URL is set. Until init runs, invoiceApi stays null.
        this.invoiceApi = (InvoiceApi) AppContext.Holder.instance.retrofit.b(InvoiceApi.class);
    }
}
