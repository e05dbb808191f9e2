/*
 * Runs on the UI thread after DelayedFailTask's delay. It hides the loading dialog, fills the
 * activity's extras10 bundle with a failure result and opens ResultPayActivity with request code
 * 17.
 */
package com.ralrinia.mobilepay.activity.pay;

import com.ralrinia.mobilepay.activity.result.ResultPayActivity;

/**
 * 跳转到支付失败页面的runnable
 *
 */
final class PayFailRunnable implements Runnable {
    final DelayedFailTask task;

    PayFailRunnable(DelayedFailTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.loadingDialog.hide();
        // These keys overwrite any earlier values in the shared extras10 bundle, which is then
        // passed whole to the result screen.
        task.activity.extras10.putString("payResult", "fail");
        task.activity.extras10.putString("payMsg", "支付失败");
        task.activity.extras10.putString("payType", "02");
        task.activity.extras10.putString("payCode", "09x98s990");
        task.activity.openActivityForResultWithExtra(ResultPayActivity.class, null, task.activity.extras10, 17);
    }
}
