/*
 * Sleeps two seconds on whichever thread runs it, then posts PayFailResultRunnable to the UI
 * thread of TransferToAccountMsgActivity.
 */
package com.ralrinia.mobilepay.activity.transfer;

/**
 * 延迟转账失败 Runnable。
 * <p>等待 2 秒，然后在主线程跳转到支付结果页（失败状态）。
 *
 * @see PayFailResultRunnable
 */
class DelayedFailRunnable implements Runnable {
    final TransferToAccountMsgActivity activity;

    DelayedFailRunnable(TransferToAccountMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // This must run off the main thread, or the sleep would freeze the UI for two seconds.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            // If the thread is interrupted, the wait ends early and the fail screen is still
            // posted.
            e.printStackTrace();
        }
        activity.runOnUiThread(new PayFailResultRunnable(this));
    }
}
