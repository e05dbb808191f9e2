/*
 * Worker loop for HttpClient. It takes tasks from the front of the queue, posts each task's JSON
 * with HttpUtil.postToServer, stores the reply on the task and sends the task to the client's
 * handler. When the queue is empty it waits on its own monitor until enqueue notifies it.
 */
package com.ralrinia.mobilepay.net;

import android.os.Message;
import android.util.Log;

import com.ralrinia.mobilepay.util.HttpUtil;


import org.json.JSONObject;

final class HttpRequestRunnable implements Runnable {

    final HttpClient client;

    HttpRequestRunnable(HttpClient c) {
        client = c;
    }

    @Override
    public final void run() {
        while (client.running) {
            while (true) {
                HttpTask task;
                // enqueue adds under the client's monitor, so the take holds the same one.
                synchronized (client) {
                    if (client.tasks.size() == 0) {
                        break;
                    }
                    task = client.tasks.remove(0);
                }
                JSONObject resp;

                try {
                    // Tasks already marked handled are not posted again but are still delivered to
                    // the handler.
                    if (!task.handled) {
                        JSONObject json = task.json;

                        resp = HttpUtil.postToServer(json);
                        Log.i("InvokeHTTP", "invoke result, " + (resp != null));
                        task.response = resp;
                    }


                } catch (Exception e) {
                    // A failed post leaves response null; checkSession then returns 0 and the
                    // callback receives null.
                    e.printStackTrace();
                }

                if (client.handler != null) {
                    Message message = client.handler.obtainMessage();
                    message.obj = task;
                    client.handler.sendMessage(message);
                }
            }

            synchronized (this) {
                try {
                    // The check and wait share the monitor that enqueue notifies under, so a task
                    // added after the drain is either seen here or wakes the wait.
                    if (client.tasks.size() == 0) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
