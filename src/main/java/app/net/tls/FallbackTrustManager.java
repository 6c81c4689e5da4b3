/*
 * Supplies an X509TrustManager by picking one delegate at construction and forwarding every trust
 * check to it. The constructor tries OkHttp's Platform extraction from the client's socket
 * factory, then the client's own trust manager, then the system default, and keeps the first
 * non-null one. If all three are null it throws IllegalStateException, so no instance exists
 * without a delegate.
 */
package app.net.tls;

import android.annotation.SuppressLint;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import app.logging.Logger;

/**
 * 选择 X509TrustManager 的流程：
 * <ol>
 *     <li>先尝试使用okhttp的{@link Platform#trustManager(javax.net.ssl.SSLSocketFactory)}</li>
 *     <li>再尝试使用okhttp的{@link OkHttpClient#x509TrustManager()}</li>
 *     <li>再尝试使用系统默认的{@code X509TrustManager}</li>
 *     <li>如果还是无法创建，抛出{@link IllegalStateException}</li>
 * </ol>
 */
public class FallbackTrustManager implements X509TrustManager {

    /**
     * Set once in the constructor; the three checks below return or throw exactly as this delegate
     * does.
     */
    public final X509TrustManager delegate;

    public FallbackTrustManager(OkHttpClient client) {
        // Platform.trustManager reads the trust manager out of the given SSLSocketFactory. A null
        // result here moves the search on to the client's own trust manager.
        X509TrustManager platformTrustManager = Platform.get().trustManager(client.sslSocketFactory());
        if (platformTrustManager != null) {
            Logger.debug("DefaultTrustManager", "使用okhttp的Platform.get获取x509TrustManager");
            delegate = platformTrustManager;
            return;
        }
        X509TrustManager x509TrustManager = client.x509TrustManager();
        if (x509TrustManager != null) {
            Logger.debug("DefaultTrustManager", "使用okhttp的x509TrustManager");
            delegate = x509TrustManager;
            return;
        }
        X509TrustManager systemTrustManager = loadSystemTrustManager();
        if (systemTrustManager != null) {
            Logger.debug("DefaultTrustManager", "使用系统默认的 X509TrustManager");
            delegate = systemTrustManager;
            return;
        }
        Logger.debug("DefaultTrustManager", "无法获取 X509TrustManager");
        throw new IllegalStateException("无法获取 X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }

    /**
     * Passing a null KeyStore to init makes the factory use its default trust material. The first
     * X509TrustManager in the returned array wins. Any exception, such as an unknown algorithm, is
     * swallowed, so the method returns null instead.
     */
    public static X509TrustManager loadSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            for (TrustManager tm : trustManagers) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @SuppressLint({"CustomX509TrustManager"})
    public static final class TrustAllManager implements X509TrustManager {

        @Override
        @SuppressLint({"TrustAllX509TrustManager"})
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            //do nothing
        }

        @Override
        @SuppressLint({"TrustAllX509TrustManager"})
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            //do nothing
        }


        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
