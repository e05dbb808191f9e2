/*
 * Receives a finished request's reply: a Map for url-and-params requests, otherwise the raw
 * JSONObject or null.
 */
package com.ralrinia.mobilepay.net;

public interface ResponseCallback {

    void onResponse(Object resp);

}
