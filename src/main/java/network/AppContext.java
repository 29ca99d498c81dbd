package network;

import com.bellaza.einvoice.net.bean.TokenBean;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the e-invoice platform's OkHttp client and Retrofit instance, its base URL and the token
 * that every request carries in the {@link #TOKEN_HEADER} header once a login has set it.
 */
public final class AppContext {
    /** The header that carries TokenBean.UserToken. */
    public static final String TOKEN_HEADER = "token";
    /**
     * The setting that points the platform hosts at another server (for example the stand-in
     * on this machine, "http://127.0.0.1:8080/"). Unset, the URLs the code names are used.
     */
    public static final String PLATFORM_URL_PROPERTY = "einvoice.platform.url";

    public static Gson gson = new Gson();
    public static Gson jsonParser = gson;

    public final OkHttpClient client;
    public Retrofit retrofit;
    public String baseUrl;
    public volatile TokenBean tokenBean;

    public static final class Holder {
        public static final AppContext instance = new AppContext();
        public static final AppContext INSTANCE = instance;
    }

    public static final class InstanceHolder {
        public static final AppContext INSTANCE = Holder.instance;
    }

    private AppContext() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        this.client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    TokenBean token = this.tokenBean;
                    if (token != null && token.UserToken != null) {
                        request.header(TOKEN_HEADER, token.UserToken);
                    }
                    return chain.proceed(request.build());
                })
                .addInterceptor(loggingInterceptor)
                .build();
        setBaseUrl("https://webapp.service.example/");
    }

    /** The given URL, or the server that {@link #PLATFORM_URL_PROPERTY} names when it is set. */
    public static String resolveUrl(String url) {
        String override = System.getProperty(PLATFORM_URL_PROPERTY);
        return override == null || override.isEmpty() ? url : override;
    }

    public synchronized void setBaseUrl(String url) {
        this.baseUrl = resolveUrl(url);
        this.retrofit = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .client(this.client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void setTokenBean(TokenBean tokenBean) {
        this.tokenBean = tokenBean;
    }

    public void saveToken(TokenBean tokenBean) {
        setTokenBean(tokenBean);
    }
}
