package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.activity.result.ResultPayActivity;

/**
 * 转账失败跳转结果页 Runnable。
 * <p>通过 DelayedFailRunnable 引用访问外部 Activity 的 bundle 和 openActivity 方法。
 * <p>在 UI 线程中设置 bundle 的 payResult/payMsg/payType/payCode，然后跳转到支付结果页。
 *
 * @see DelayedFailRunnable
 */
class PayFailResultRunnable implements Runnable {
    final DelayedFailRunnable delayedRunnable;

    PayFailResultRunnable(DelayedFailRunnable delayedRunnable) {
        this.delayedRunnable = delayedRunnable;
    }

    @Override
    public void run() {
        // Writes into the activity's own bundle, replacing any earlier values under these keys. It
        // then opens the result page with request code 20.
        delayedRunnable.activity.extras.putString("payResult", "fail");
        delayedRunnable.activity.extras.putString("payMsg", "转账失败");
        delayedRunnable.activity.extras.putString("payType", "00");
        delayedRunnable.activity.extras.putString("payCode", "0000");
        delayedRunnable.activity.openActivityWithBundleForResult(ResultPayActivity.class, delayedRunnable.activity.extras, 20);
    }
}
