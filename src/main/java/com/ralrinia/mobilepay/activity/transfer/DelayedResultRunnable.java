/*
 * Blocks its own thread for one second, so it must run off the main thread, then hands
 * DelayedResultUiRunnable to the UI thread; an interrupt cuts the wait short but does not stop the
 * hand-off.
 */
package com.ralrinia.mobilepay.activity.transfer;

/**
 * 延迟一秒后在主线程跳转到转账信息页面
 */
final class DelayedResultRunnable implements Runnable {
    final TransferToBankCardInputActivity owner;

    DelayedResultRunnable(final TransferToBankCardInputActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        owner.runOnUiThread(new DelayedResultUiRunnable(this));
    }
}
