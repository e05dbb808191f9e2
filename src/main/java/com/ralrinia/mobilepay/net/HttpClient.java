/*
 * Process-wide HTTP client that queues requests for one background worker and hands finished tasks
 * to HttpResponseHandler. Each request builds an HttpTask, appends it to tasks under the client's
 * monitor and notifies the worker, which waits on the HttpRequestRunnable's monitor. A
 * url-and-params request gets its JSON body from RequestBuilder. A raw JSONObject request leaves
 * url null, which makes the handler pass the reply on unconverted.
 */
package com.ralrinia.mobilepay.net;

import android.os.Handler;
import android.util.Log;

import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * HTTP协议客户端。
 */
public final class HttpClient {

    private static Object lock = new Object();
    private static HttpClient instance = null;

    private Runnable requestRunnable;

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that builds the
     * client, so the first getInstance() call must come from a thread that has one, such as the
     * main thread.
     */
    Handler handler;
    List<HttpTask> tasks;
    /**
     * Read by the worker loop; it is set before the thread starts, so the worker sees true on its
     * first check.
     */
    boolean running = false;

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public HttpClient() {
        requestRunnable = new HttpRequestRunnable(this);
        handler = new HttpResponseHandler(this);
        tasks = new ArrayList<>();

        running = true;
        new Thread(requestRunnable).start();
    }

    private synchronized void enqueue(String url, Map<String, String> params,
                                      ResponseCallback cb) {
        HttpTask task = new HttpTask(this);
        task.url = url;
        task.params = params;
        // The request named by url carries params as its body.
        task.json = RequestBuilder.buildRequestJson(url, params);
        task.callback = cb;
        task.connectTimeout = 10000;
        task.readTimeout = 10000;
        task.retry = false;

        Log.i("InvokeHTTP", "new Task, " + url);

        tasks.add(task);
        // notify() needs the runnable's own monitor, the same one the worker waits on.
        synchronized (requestRunnable) {
            requestRunnable.notify();
        }
    }

    private synchronized void enqueue(JSONObject params, ResponseCallback cb) {
        HttpTask task = new HttpTask(this);
        task.json = params;
        task.callback = cb;
        task.connectTimeout = 10000;
        task.readTimeout = 10000;
        task.retry = false;

        tasks.add(task);
        synchronized (requestRunnable) {
            requestRunnable.notify();
        }
    }

    public synchronized final void request(String url,
                                           Map<String, String> params, ResponseCallback cb) {
        enqueue(url, params, cb);
    }

    public synchronized final void request(JSONObject params,
                                           ResponseCallback cb) {
        enqueue(params, cb);
    }

}
