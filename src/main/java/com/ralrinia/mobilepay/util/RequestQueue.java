/*
 * Process-wide queue of upload tasks, served by one background worker thread. The first
 * getInstance call constructs a ResponseHandler, so it must come from a thread with a Looper, and
 * status results are delivered on that thread. enqueue adds a task unless an equal one is already
 * pending, then wakes the worker.
 */
package com.ralrinia.mobilepay.util;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestQueue {

    private static RequestQueue instance;
    private static Object lock = new Object();
    public Handler handler;
    /**
     * QueueWorker keeps looping while this is true; the constructor sets it.
     */
    boolean running;
    List<RequestTask> pendingRequests;
    private Runnable workerRunnable;

    public RequestQueue() {
        handler = new ResponseHandler(this);
        workerRunnable = new QueueWorker(this);
        // Wrapped as synchronized because callers add tasks on their own threads while the worker
        // removes them on its thread.
        pendingRequests = Collections.synchronizedList(new ArrayList<RequestTask>());
        running = true;
        new Thread(workerRunnable).start();
    }

    public static RequestQueue getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RequestQueue();
                }
            }
        }
        return instance;
    }

    public final void enqueue(final String url, final String request, final String method,
                               final String sign, final StatusListener listener, final String headers, final String image) {
        final RequestTask task = new RequestTask(this, (byte) 0);
        task.endpoint = url;
        task.request = request;
        task.cancelled = false;
        task.listener = listener;
        task.method = method;
        task.sign = sign;
        task.httpHeaders = headers;
        task.image = image;

        // Duplicates are found by RequestTask.equals, which compares request strings, so a task
        // whose request matches a pending one is dropped.
        boolean added;
        // Holding the list's lock makes the contains check and the add one step with respect to
        // other enqueue calls.
        synchronized (pendingRequests) {
            added = !pendingRequests.contains(task) && pendingRequests.add(task);
        }
        if (added) {
            synchronized (workerRunnable) {
                workerRunnable.notify();
            }
        }
    }

}
