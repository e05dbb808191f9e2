/*
 * Body of the worker thread that RequestQueue starts. It removes tasks from the front of
 * pendingRequests and uploads each task that is not cancelled through ApiClient.uploadImage. It
 * then stores the status code in the task and posts the task to the queue's handler. When the list
 * is empty it waits on itself, the same object that enqueue notifies.
 */
package com.ralrinia.mobilepay.util;

import android.os.Message;
import android.util.Log;

import com.ralrinia.mobilepay.http.ApiClient;
import com.ralrinia.mobilepay.http.HttpSendResult;

final class QueueWorker implements Runnable {

    final RequestQueue queue;

    QueueWorker(final RequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        while (queue.running) {
            while (queue.pendingRequests.size() > 0) {
                final RequestTask task = queue.pendingRequests.remove(0);
                try {
                    // A cancelled task, or one whose upload throws, is still posted with its
                    // status unchanged.
                    if (!task.cancelled) {
                        ApiClient.getInstance();
                        final HttpSendResult result = ApiClient.uploadImage(task.endpoint,
                                task.request, task.method, task.sign, task.httpHeaders,
                                task.image);
                        Log.e("RESULT=", result.getStatusCode() + "");
                        task.status = result.getStatusCode();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                if (queue.handler != null) {
                    final Message msg = queue.handler.obtainMessage();
                    msg.obj = task;
                    queue.handler.sendMessage(msg);
                }
            }
            // 队列为空时等待 enqueue 唤醒
            synchronized (this) {
                try {
                    // The size is checked while this lock is held, so no wakeup is lost: enqueue
                    // must take the same lock to notify, so it cannot slip in between this check
                    // and wait.
                    if (queue.pendingRequests.size() == 0) {
                        wait();
                    }
                } catch (final InterruptedException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
