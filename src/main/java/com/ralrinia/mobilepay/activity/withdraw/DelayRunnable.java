/*
 * Waits two seconds and then hands off to NavigateRunnable on the UI thread, which opens the
 * result screen.
 */
package com.ralrinia.mobilepay.activity.withdraw;

final class DelayRunnable implements Runnable {
    final WithdrawMsgActivity activity;

    DelayRunnable(WithdrawMsgActivity param) {
        activity = param;
    }

    @Override
    public final void run() {
        try {
            // This blocks the current thread, so it must run off the main thread; an interrupt
            // only ends the wait early.
            Thread.sleep(2000);
        }
        catch(InterruptedException e) {
            e.printStackTrace();
        }

        this.activity.runOnUiThread(new NavigateRunnable(this));
    }
}
