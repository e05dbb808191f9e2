/*
 * Consumer loop for ToastManager's queue. It waits while the queue is empty, then removes the
 * oldest dialog, posts a show message, sleeps 3000 ms and posts a dismiss message, so toasts
 * appear one after another for about three seconds each.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.os.Handler;
import android.os.Message;

final class ToastThread extends Thread {


    final ToastManager manager;
    private Handler handler;

    public ToastThread(ToastManager manager, Handler handler) {
        super();
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public final void run() {
        while (true) {
            if (ToastManager.queue.size() <= 0) {
                synchronized(this) {
                    // Rechecking under the monitor that producers notify on means an add just
                    // before wait cannot be missed. After waking, continue re-runs the check.
                    if(ToastManager.queue.size() == 0) {
                        try {
                            wait();
                        } catch(InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                continue;
            }
            ToastDialog dialog = ToastManager.queue.remove(0);
            Message message = handler.obtainMessage();
            message.what = 1;
            message.obj = dialog;
            handler.sendMessage(message);
            try {
                // An interrupt only cuts the display time short; the dismiss message is still
                // sent.
                sleep(3000L);
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
            message = handler.obtainMessage();
            message.what = 2;
            message.obj = dialog;
            handler.sendMessage(message);

        }
    }
}
