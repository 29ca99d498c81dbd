package app.einvoice;

import network.AppContext;
import network.AppHostnameVerifier;
import network.HttpLogger;
import network.LoggingInterceptor;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.FullEleAuthBean;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;

import ia.w_2;

import java.net.Proxy;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.coroutine.util.d0_2;

import app.rxadapter.g_2;

import ob.a_2;

import r7.i_2;

import app.system.SslHelper;

import reactive.f_2;

/**
 * Holds two APIs. InvoiceApi comes from the shared AppContext client; PurchaserApi uses its own
 * client with a different host.
 */
public final class InvoiceRepository {
    public InvoiceApi invoiceApi;
    public PurchaserApi purchaserApi;

    /**
     * Delegates so both repositories apply the same pipeline.
     */
    public final synchronized f_2 applySchedulers(f_2 observable) {
        return ApiManager.getInstance().applySchedulers(observable);
    }

    public final f_2<BaseResponse<FullEleAuthBean>> verifyFullEleMerchantAuth(FullEleAuthParam fullEleAuthParam) {
        return applySchedulers(this.invoiceApi.getFullEleMerchantAuthVerifyForKd(fullEleAuthParam));
    }

    public InvoiceRepository() {
        i_2 jsonParser = AppContext.gson;
        this.invoiceApi = (InvoiceApi) AppContext.Holder.instance.retrofit.b(InvoiceApi.class);

        d0_2.b_2 retrofitBuilder = new d0_2.b_2();
        g_2 callAdapterFactory = new g_2();
        retrofitBuilder.e.add(callAdapterFactory);
        i_2 gson = AppContext.gson;
        // AppContext.gson must be set before construction, or this throws with "gson == null".
        Objects.requireNonNull(gson, "gson == null");
        a_2 converterFactory = new a_2(gson);
        retrofitBuilder.d.add(converterFactory);
        retrofitBuilder.a("https://app-ihs.service.example");
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new HttpLogger());
        loggingInterceptor.level = 3;
        w_2.b_2 clientBuilder = new w_2.b_2();
        TimeUnit unit = TimeUnit.SECONDS;
        // The two timeouts are 5 and 60 seconds.
        clientBuilder.v = ja.c_2.c(5L);
        clientBuilder.a(loggingInterceptor);
        clientBuilder.w = ja.c_2.c(60L);
        // Requests ignore any system proxy.
        clientBuilder.b = Proxy.NO_PROXY;
        SslHelper.SslParams sslParams = SslHelper.getSslParams();
        // SslHelper supplies the TLS settings, and AppHostnameVerifier checks host names.
        clientBuilder.b(sslParams.sslSocketFactory, sslParams.trustManager);
        clientBuilder.m = new AppHostnameVerifier();
        retrofitBuilder.b = new w_2(clientBuilder);
        this.purchaserApi = retrofitBuilder.b().b(PurchaserApi.class);
    }
}
