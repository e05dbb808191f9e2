/*
 * Waits two seconds on whatever thread runs it, then posts a PayFailRunnable to the activity's UI
 * thread to open the failure result screen.
 */
package com.ralrinia.mobilepay.activity.pay;

/**
 * 延时跳转到支付失败页面的任务
 *
 */
final class DelayedFailTask implements Runnable {
    final QuickPayInputActivity activity;

    DelayedFailTask(QuickPayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // This blocks the current thread for 2000 ms. An interrupt only prints the stack
            // trace, and the failure screen still opens.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new PayFailRunnable(this));
    }
}
