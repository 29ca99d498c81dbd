/*
 * Gives callers two REST interfaces: invoiceApi, taken from the shared AppContext Retrofit, and
 * purchaserApi, built on its own Retrofit and OkHttp client with a different base URL, timeouts,
 * logging and TLS settings. Both are assigned by the constructor. Every wrapper method delegates
 * to the ApiManager singleton, so calls wrapped here share its scheduling, retry and error hooks.
 */
package app.einvoice;

import network.AppContext;
import network.AppHostnameVerifier;
import network.HttpLogger;
import okhttp3.logging.HttpLoggingInterceptor;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.FullEleAuthBean;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;

import okhttp3.OkHttpClient;

import java.net.Proxy;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;

import app.system.SslHelper;

import io.reactivex.Observable;

public final class InvoiceRepository {
    public InvoiceApi invoiceApi;
    public PurchaserApi purchaserApi;
    /** The callers' name for invoiceApi. */
    public InvoiceApi api;

    public final synchronized Observable applySchedulers(Observable observable) {
        return ApiManager.getInstance().applySchedulers(observable);
    }

    // The callers' names for applySchedulers.
    public final Observable wrap(Observable observable) { return applySchedulers(observable); }
    public final Observable transform(Observable observable) { return applySchedulers(observable); }
    public final Observable request(Observable observable) { return applySchedulers(observable); }
    public final Observable wrapRequest(Observable observable) { return applySchedulers(observable); }
    public final Observable mapResult(Observable observable) { return applySchedulers(observable); }
    public final Observable handleResponse(Observable observable) { return applySchedulers(observable); }

    public final Observable<BaseResponse<FullEleAuthBean>> verifyFullEleMerchantAuth(FullEleAuthParam fullEleAuthParam) {
        return applySchedulers(this.invoiceApi.getFullEleMerchantAuthVerifyForKd(fullEleAuthParam));
    }

    public InvoiceRepository() {
        Gson jsonParser = AppContext.gson;
        // invoiceApi and its alias api hold the same proxy object.
        this.invoiceApi = (InvoiceApi) AppContext.Holder.instance.retrofit.create(InvoiceApi.class);
        this.api = this.invoiceApi;

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        Gson gson = AppContext.gson;
        // Throws a NullPointerException with this message before any builder step runs if the
        // shared Gson was never set.
        Objects.requireNonNull(gson, "gson == null");
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        // The host goes through AppContext.resolveUrl first, and the result becomes the base
        // against which PurchaserApi's path is resolved.
        retrofitBuilder.baseUrl(AppContext.resolveUrl("https://app-ihs.service.example"));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Opening a connection may take up to 5 seconds and each read up to 60 seconds before the
        // call fails.
        clientBuilder.connectTimeout(5L, unit);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.readTimeout(60L, unit);
        // Connects directly, so any system proxy setting is bypassed.
        clientBuilder.proxy(Proxy.NO_PROXY);
        SslHelper.SslConfig sslParams = SslHelper.createSslConfig();
        // The socket factory and trust manager come from one SslHelper config, so OkHttp gets a
        // matching pair.
        clientBuilder.sslSocketFactory(sslParams.socketFactory, sslParams.trustManager);
        clientBuilder.hostnameVerifier(new AppHostnameVerifier());
        retrofitBuilder.client(clientBuilder.build());
        // Only PurchaserApi is created on this client; InvoiceApi calls keep going through
        // AppContext's Retrofit.
        this.purchaserApi = retrofitBuilder.build().create(PurchaserApi.class);
    }
}
