package com.ralrinia.mobilepay.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 证书管理类.用于HTTPS请求.不对证书进行验证.
 *
 */

public final class TrustAllCertManager implements X509TrustManager {

    @Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {

    }

    @Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) {

    }

    @Override
	public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
