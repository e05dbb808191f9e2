/*
 * Mutable record of one queued request and its reply, filled by HttpClient and read by the worker
 * and handler.
 */
package com.ralrinia.mobilepay.net;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

final class HttpTask {

    String url;
    Map<String, String> params;
    JSONObject json;
    JSONObject response;
    ResponseCallback callback;
    Map<String, Object> headers;
    int connectTimeout;
    int readTimeout;
    boolean retry;
    boolean handled;
    final HttpClient client;

    HttpTask(HttpClient c) {
        client = c;
        handled = false;
    }

    /**
     * Tasks are equal when url and params have equal hash codes and retry matches; json, callback
     * and response are ignored.
     */
    @Override
    public final boolean equals(Object o) {
        HttpTask another = (HttpTask) o;
        return (another.url.hashCode() == Objects.hashCode(url))
                && (another.params.hashCode() == params.hashCode())
                && (another.retry == retry);
    }

}
