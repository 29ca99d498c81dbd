/*
 * Builds a TLSv1.2 SSLContext around the platform's default trust managers and returns its socket
 * factory together with the first X509TrustManager. The trustManagers array is loaded once when
 * the class initializes and is shared by every createSslConfig call.
 */
package app.system;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslHelper {
    public static final TrustManager[] trustManagers = loadDefaultTrustManagers();

    // Uses the platform's default trust store.
    private static TrustManager[] loadDefaultTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // If the factory lookup or init fails, an empty array is returned, and createSslConfig
            // then finds no X509TrustManager to set.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            return new TrustManager[0];
        }
    }

    public static final class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Any failure while building the context leaves both fields of the returned SslConfig null, so
     * callers need to check them before use. The trust manager chosen is the first X509 one in the
     * array.
     */
    public static SslConfig createSslConfig() {
        SslConfig sslConfig = new SslConfig();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, trustManagers, new SecureRandom());
            sslConfig.socketFactory = sslContext.getSocketFactory();
            for (TrustManager trustManager : trustManagers) {
                if (trustManager instanceof X509TrustManager) {
                    sslConfig.trustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return sslConfig;
    }
}
