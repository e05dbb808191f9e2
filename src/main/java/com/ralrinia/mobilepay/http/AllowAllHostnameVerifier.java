/*
 * Implements a hostname verifier whose verify method accepts every hostname and session by
 * returning true.
 */
package com.ralrinia.mobilepay.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * 证书域名验证机制. 用于HTTPS请求. 直接返回真.
 *
 */

public final class AllowAllHostnameVerifier implements HostnameVerifier {

    @Override
	public final boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
