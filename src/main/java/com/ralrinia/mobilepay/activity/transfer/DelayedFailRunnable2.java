/*
 * Sleeps two seconds on whatever thread runs it, then posts FailResultRunnable to the UI thread;
 * an interrupt only prints the stack trace, and the post still happens.
 */
package com.ralrinia.mobilepay.activity.transfer;

/**
 * 延迟两秒后在主线程显示失败结果
 */
final class DelayedFailRunnable2 implements Runnable {
    final TransferToBankCardMsgActivity owner;

    DelayedFailRunnable2(final TransferToBankCardMsgActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        owner.runOnUiThread(new FailResultRunnable(this));
    }
}
