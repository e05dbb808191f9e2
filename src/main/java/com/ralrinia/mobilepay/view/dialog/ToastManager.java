/*
 * Shared entry point for short-lived dialogs. showSuccess, showIconToast and showHint build a
 * ToastDialog on the caller's thread, append it to a static queue and wake the ToastThread, which
 * shows queued dialogs one at a time. showTip and the loading methods instead act directly on the
 * activity stored by setActivity.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.ralrinia.mobilepay.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ToastManager {

    public static ToastManager instance = null;
    /**
     * A synchronized list, because callers add to it and ToastThread removes from it on different
     * threads.
     */
    static List<ToastDialog> queue = Collections.synchronizedList(new ArrayList<ToastDialog>());
    private static Object lock = new Object();
    /**
     * A Handler made without a Looper argument binds to the thread that loads this class.
     * ToastManager must therefore first be touched on a thread with a Looper, normally the main
     * thread, which is where the dialogs are then shown and dismissed.
     */
    private static Handler handler = new ToastHandler();
    private ToastThread thread;
    private Activity activity;
    private Dialog loadingDialog;

    public ToastManager() {
        activity = null;
        // Each constructed manager starts its own consumer thread over the shared static queue.
        thread = new ToastThread(this, handler);
        thread.start();
    }

    public static ToastManager getInstance() {
        if(instance == null) {
            synchronized(lock) {
                if(instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void showSuccess(Context context) {
        ToastDialog dialog = new ToastDialog(context, ToastDialog.TOAST_SUCCESS);
        queue.add(dialog);
        // Notifying under the thread's monitor pairs with the check-then-wait that ToastThread
        // does inside the same monitor, so a dialog added just as the consumer goes to wait still
        // wakes it.
        synchronized(thread) {
            thread.notify();
        }
    }

    public void showIconToast(Context context, String msg, int iconRes, ToastCallback callback) {
        ToastDialog dialog = new ToastDialog(context, ToastDialog.TOAST_ICON);
        dialog.setMessageWithIcon(msg, iconRes);
        dialog.setCallback(callback);
        queue.add(dialog);
        synchronized(thread) {
            thread.notify();
        }
    }

    public void showHint(Context context, String hint, ToastCallback callback) {
        ToastDialog dialog = new ToastDialog(context, ToastDialog.TOAST_HINT);
        dialog.setMessage(hint);
        dialog.setCallback(callback);
        queue.add(dialog);
        synchronized(thread) {
            thread.notify();
        }
    }

    public void showTip(String str) {
        // Without a stored activity the tip is dropped. Otherwise it is shown at once rather than
        // queued.
        if (activity != null) {
            HintMessageDialog dialog = new HintMessageDialog(activity);
            dialog.setMessage(str);
            dialog.show();
        }
    }

    public void showLoading() {
        if (activity != null) {
            // Dismisses any previous loading dialog before replacing the reference, so
            // dismissLoading() always closes the one on screen.
            dismissLoading();
            loadingDialog = LoadingDialog.create(activity);
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public synchronized Activity getActivity() {
        return activity;
    }
}
