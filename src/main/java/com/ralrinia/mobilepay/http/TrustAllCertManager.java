/*
 * Trust manager that hands server-chain checks to the platform's default X509 trust manager. It
 * accepts client chains without any check and reports an empty accepted-issuer list.
 */
package com.ralrinia.mobilepay.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书管理类.用于HTTPS请求.服务器证书由系统的默认信任管理器验证.
 *
 */

public final class TrustAllCertManager implements X509TrustManager {

    private final X509TrustManager platform;

    public TrustAllCertManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trust anchors.
        factory.init((KeyStore) null);
        // The first trust manager returned is cast to X509TrustManager; if it is not one, the
        // constructor throws ClassCastException.
        platform = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {

    }

    @Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
	public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
