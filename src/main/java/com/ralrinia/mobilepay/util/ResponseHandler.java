/*
 * Receives each finished RequestTask from QueueWorker and, on the thread that created the queue,
 * passes the task's status to its listener if one is set.
 */
package com.ralrinia.mobilepay.util;

import android.os.Handler;
import android.os.Message;

final class ResponseHandler extends Handler {

    final RequestQueue queue;

    ResponseHandler(final RequestQueue queue) {
        super();
        this.queue = queue;
    }

    @Override
    public final void handleMessage(final Message msg) {
        final RequestTask task = (RequestTask) msg.obj;
        if (task.listener != null)
            task.listener.onStatusChanged(task.status);
    }
}
