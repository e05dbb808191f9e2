/*
 * Runs on the UI thread after DelayRunnable's wait. It hides the loading dialog and opens the
 * payment result screen with the shared extras under request code 20.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import com.ralrinia.mobilepay.activity.result.ResultPayActivity;

final class NavigateRunnable implements Runnable {
    final DelayRunnable task;

    NavigateRunnable(DelayRunnable param) {
        task = param;
    }

    @Override
    public final void run() {
        task.activity.loadingDialog.hide();
        task.activity.openActivityForResultWithExtra(ResultPayActivity.class, null, task.activity.extras, 20);
    }
}
