/*
 * Runs on the UI thread after AddQuickCardDelayRunnable's pause. It hides the loading dialog,
 * writes a failed payment result into the activity's shared extras bundle and opens
 * ResultPayActivity for a result with request code 17.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.activity.result.ResultPayActivity;

final class AddQuickCardFailRunnable implements Runnable {
    final AddQuickCardDelayRunnable delayTask;

    AddQuickCardFailRunnable(AddQuickCardDelayRunnable task) {
        delayTask = task;
    }

    @Override
    public final void run() {
        delayTask.activity.loadingDialog.hide();
        delayTask.activity.extras.putString("payResult", "fail");
        delayTask.activity.extras.putString("payMsg", "支付失败");
        delayTask.activity.extras.putString("payType", "02");
        delayTask.activity.extras.putString("payCode", "09x98s990");
        delayTask.activity.openActivityForResultWithExtra(ResultPayActivity.class,
                null, delayTask.activity.extras, 17);


    }

}
